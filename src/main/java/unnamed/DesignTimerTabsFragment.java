package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 倒计时专用「设计」页签：背景、字体和大小、计时器、空间形状。
 */
public class DesignTimerTabsFragment extends TabListFragment {

    @Override
    public void setupTabs() {
        // 第1个页签：背景
        TabListFragment.TabBuilder bgTab = addTab(
                R.drawable.ic_tab_background, getString(R.string.design_bg_title)
        );
        // Unlike the general design tabs, every background page here is unlocked and an alpha page
        // is included.
        bgTab.addPage(BackgroundColorFeature.class);
        bgTab.addPage(BackgroundAlphaFeature.class);
        bgTab.addPage(BackgroundImageFeature.class);
        bgTab.addPage(BackgroundShapeFeature.class);
        bgTab.build();

        // 第2个页签：字体和大小
        TabListFragment.TabBuilder fontTab = addTab(
                R.drawable.ic_tab_font, getString(R.string.design_font_title)
        );
        fontTab.addPage(FontFeature.class);
        fontTab.addPage(FontColorFeature.class);
        fontTab.addArgs(new FontSizeArgs(14, 6, 30));
        fontTab.build();

        // 第3个页签：计时器
        TabListFragment.TabBuilder timerTab = addTab(
                R.drawable.ic_tab_timer, getString(R.string.design_timer)
        );
        // The timer tab has no pages, only arguments: a custom widget title and count-down
        // settings keyed by create_time.
        timerTab.addArgs(new CustomWidgetArgs(getString(R.string.custom_widget_title), getString(R.string.count_down)));
        timerTab.addArgs(new CountDownArgs(false, "create_time"));
        timerTab.build();

        // 第4个页签：空间形状
        TabBuilder squareTab = addTab(
                R.drawable.ic_tab_shape, getString(R.string.design_square_title)
        );
        // Handed to VipChecker instead of calling build() directly.
        VipChecker.addGatedTab(false, false, squareTab, SquareGravityFeature.class);
    }
}
