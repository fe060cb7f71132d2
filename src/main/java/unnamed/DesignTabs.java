/*
 * Builds the settings tabs of another widget layout: apps, background, font, shape and info. Most
 * tabs are filled and then finished with build(). The shape tab is passed to VipChecker instead.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class DesignTabs extends TabListFragment {

    @Override
    public void populateTabs() {

        // The apps tab covers shortcuts, launch, drawer, sorting and hiding, in that order.
        TabBuilder appsTab = addTab(R.drawable.ic_tab_apps, getString(R.string.design_app_title));
        appsTab.addFeature(AppShortcutFeature.class);
        appsTab.addFeature(LaunchAppFragment.class);
        appsTab.addFeature(AppDrawerFeature.class);
        appsTab.addFeature(AppSortFeature.class);
        appsTab.addFeature(AppHideFeature.class);
        appsTab.build();

        TabBuilder backgroundTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        backgroundTab.addFeature(BackgroundColorFeature.class);
        backgroundTab.addFeature(BackgroundImageFeature.class);
        backgroundTab.addFeature(BackgroundBlurFeature.class);
        backgroundTab.addFeature(BackgroundAlphaFeature.class);
        backgroundTab.build();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addFeature(FontFeature.class);
        fontTab.addFeature(FontColorFeature.class);
        fontTab.addFeature(FontSizeFeature.class);
        fontTab.build();

        TabBuilder shapeTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        // VipChecker.add takes the shape tab's builder and the ShapeFeature class together with
        // two false flags, so adding the feature to this tab is left to that call.
        VipChecker.add(false, false, shapeTab, ShapeFeature.class);

        TabBuilder info = addTab(R.drawable.ic_tab_info, getString(R.string.design_info));
        // The info tab contains only one item, a tip about usage statistics.
        info.addItem(new TipItem(getString(R.string.design_usage_stats_tip)));
        info.build();
    }
}
