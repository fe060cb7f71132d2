package unnamed;

import com.example.raccoon.dialogwidget.R;

public class DesignTimerTabsFragment2 extends TabListFragment {
    @Override
    public void initTabs() {
        Tab timerTab = addTab(R.drawable.ic_tab_timer, getString(R.string.design_timer));
        timerTab.addPage(TimerSettingsFragment.class);
        String fromTheNewYear = getString(R.string.from_the_new_year);
        timerTab.setHeader(new TitleTip(fromTheNewYear));
        timerTab.build();

        Tab bgTab = addTab(R.drawable.ic_tab_style, getString(R.string.design_style));
        bgTab.addPage(StyleSettingsFragment.class);
        bgTab.addPage(TimeBodyBgPicker.class);
        bgTab.addPage(ColorSettingFragment.class);
        bgTab.build();

        Tab fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addPage(FontSettingFragment.class);
        fontTab.setHeader(new FontSizeFragment(false, 62, 50, 72));
        fontTab.build();

        Tab shapeTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        // The shape tab is not built directly here. It is handed to VipChecker.addTab together
        // with its page class.
        VipChecker.addTab(false, true, shapeTab, ShapeSettingFragment.class);

        Tab touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        String clickActionString = getString(R.string.execute_action);
        // The touch tab has only a header and no pages.
        touchTab.setHeader(new ActionTip(clickActionString));
        touchTab.build();
    }
}
