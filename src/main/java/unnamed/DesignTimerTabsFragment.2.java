package unnamed;

import com.example.raccoon.dialogwidget.R;

public class DesignTimerTabsFragment extends TabListFragment {

    @Override
    public void initTabs() {
        // Builds five tabs in order: background, font, timer, shape, touch action. Each builder is
        // committed before the next addTab call.
        TabListFragment.TabBuilder backgroundTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        backgroundTab.addFeatureClass(BackgroundFeature.class);
        backgroundTab.addFeature(new BackgroundStyleFeature(false, true));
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
        timerTab.addFeature(new TextContentFeature(getString(R.string.we_are_in_this_together)));
        timerTab.commit();
        TabListFragment.TabBuilder shapeTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        // Unlike DesignFontTabsFragment, this shape tab holds both ShapeFeature and SquareFeature.
        shapeTab.addFeature(new ShapeFeature(false, false));
        shapeTab.addFeature(new SquareFeature(false, false));
        shapeTab.commit();
        // The touch tab's label comes from the execute_action string.
        TabListFragment.TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touchTab.addFeature(new TouchActionFeature(getString(R.string.execute_action)));
        touchTab.commit();
    }
}
