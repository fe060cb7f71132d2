/*
 * Declares the design tool tabs in order: timer, background, font, shape and touch action. Each
 * tab is built from an icon and a title, optionally given an extra item and feature fragments, and
 * finished with build(). The shape tab is instead handed to VipChecker.addVipTab.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class ToolListFragment extends TabListFragment {


    @Override
    public void initTools() {
        TabBuilder timerTab = addTab(R.drawable.ic_tab_timer, getString(R.string.design_timer));
        timerTab.setExtra(new TipItem("该功能仅用于警醒大家珍惜时间，祝各位长命百岁。"));
        timerTab.addFragment(TimerFeature.class);
        timerTab.build();

        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addFragment(BackgroundColorFeature.class);
        bgTab.addFragment(BackgroundImageFeature.class);
        bgTab.addFragment(GradientBgFragment.class);
        bgTab.addFragment(SolidBgFragment.class);
        bgTab.build();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addFragment(FontFeature.class);
        fontTab.setExtra(new FontSizeFeature(false, 12, 6, 24));
        fontTab.build();

        // This tab is not built here; the new tab, the two flags and ShapeFeature are passed to
        // VipChecker.addVipTab.
        VipChecker.addVipTab(false, true, addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title)), ShapeFeature.class);

        TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // 触摸操作
        touchTab.setExtra(new TouchActionFeature(getString(R.string.execute_action)));
        // The touch tab has no fragments of its own, only the action extra.
        touchTab.build();
    }

}
