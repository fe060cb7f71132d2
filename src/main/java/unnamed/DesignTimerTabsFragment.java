/*
 * Builds the count-down design tabs with one of two bodies, chosen by the widget class of the
 * design activity's config entry. setupTabs uses the addPage, addArgs and build calls for the
 * background, font, timer and square tabs. initTabs uses addFeatureClass, addFeature and commit
 * for the background, font, timer and shape tabs, plus a touch-action tab. populateTabs calls
 * exactly one of the two bodies, so the tab sets never mix.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.time.CountDownStyle2Widget;

/**
 * 倒计时专用「设计」页签：背景、字体和大小、计时器、空间形状。
 */
public class DesignTimerTabsFragment extends TabListFragment {

    /** The count-down's second style builds its tabs with the second body, initTabs. */
    @Override
    public void populateTabs() {
        // This compares class identity, so a subclass of CountDownStyle2Widget takes the setupTabs
        // path.
        if (getDesignActivity().widgetConfig.entry.widget == CountDownStyle2Widget.class) {
            initTabs();
        } else {
            setupTabs();
        }
    }

    @Override
    public void setupTabs() {
        // 第1个页签：背景
        TabListFragment.TabBuilder bgTab = addTab(
                R.drawable.ic_tab_background, getString(R.string.design_bg_title)
        );
        bgTab.addPage(BackgroundColorFeature.class);
        // This background tab also carries an alpha page, and ShapeFeature is an ordinary page
        // here.
        bgTab.addPage(BackgroundAlphaFeature.class);
        bgTab.addPage(BackgroundImageFeature.class);
        bgTab.addPage(ShapeFeature.class);
        bgTab.build();

        // 第2个页签：字体和大小
        TabListFragment.TabBuilder fontTab = addTab(
                R.drawable.ic_tab_font, getString(R.string.design_font_title)
        );
        fontTab.addPage(FontFeature.class);
        fontTab.addPage(FontColorFeature.class);
        fontTab.addArgs(new FontSizeFeature(14, 6, 30));
        fontTab.build();

        // 第3个页签：计时器
        TabListFragment.TabBuilder timerTab = addTab(
                R.drawable.ic_tab_timer, getString(R.string.design_timer)
        );
        // The timer tab has no page classes, only argument objects: a custom-widget title paired
        // with the count-down text, and CountDownArgs with false and the key create_time.
        timerTab.addArgs(new CustomWidgetArgs(getString(R.string.custom_widget_title), getString(R.string.count_down)));
        timerTab.addArgs(new CountDownArgs(false, "create_time"));
        timerTab.build();

        // 第4个页签：空间形状
        TabBuilder squareTab = addTab(
                R.drawable.ic_tab_shape, getString(R.string.design_square_title)
        );
        // As in the other tabs' last step, the square tab is finished inside
        // VipChecker.addGatedTab rather than by build.
        VipChecker.addGatedTab(false, false, squareTab, SquareGravityFeature.class);
    }

    /**
     * The body used only for CountDownStyle2Widget. Each tab here is closed with commit instead of
     * build.
     */
    @Override
    public void initTabs() {
        TabListFragment.TabBuilder backgroundTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        backgroundTab.addFeatureClass(BackgroundFeature.class);
        backgroundTab.addFeature(new BackgroundStyleFeature(false, true, false));
        backgroundTab.addFeature(new BackgroundOptionFeature(false));
        backgroundTab.addFeature(new ColorOptionFeature(false));
        backgroundTab.commit();
        TabListFragment.TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addFeatureClass(FontFeature.class);
        fontTab.addFeature(new FontSizeFeature(false, 22, 14, 36));
        fontTab.addFeature(new FontOptionFeature(false));
        fontTab.commit();
        TabListFragment.TabBuilder timerTab = addTab(R.drawable.ic_tab_timer, getString(R.string.design_timer));
        timerTab.addFeature(new TimerFeature(Long.MIN_VALUE, "left"));
        // The timer tab pairs the timer with a text feature whose default content comes from the
        // we_are_in_this_together string.
        timerTab.addFeature(new TextContentFeature(getString(R.string.we_are_in_this_together)));
        timerTab.commit();
        TabListFragment.TabBuilder shapeTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        shapeTab.addFeature(new ShapeFeature(false, false));
        shapeTab.addFeature(new SquareFeature(false, false));
        shapeTab.commit();
        // Only this body adds a fifth tab, for the touch action.
        TabListFragment.TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touchTab.addFeature(new TouchActionFeature(getString(R.string.execute_action)));
        touchTab.commit();
    }
}
