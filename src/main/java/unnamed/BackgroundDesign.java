/*
 * Tab list whose populateTabs builds a fixed background tab and then calls initTools. addSettings
 * turns any number of rows into one settings tab.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** A widget's design of a background tab, then the settings tab that a subclass fills in initTools. */
public class BackgroundDesign extends TabListFragment {

    @Override
    public void populateTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addFeature(BackgroundColorFeature.class);
        bgTab.addFeature(BackgroundAlphaFeature.class);
        bgTab.addFeature(BackgroundImageFeature.class);
        // The background tab is built before initTools runs, so any tab initTools adds follows it.
        bgTab.build();
        initTools();
    }

    public void addSettings(FeatureItem<?>... rows) {
        // Each call adds a new tab, so calling addSettings twice gives two settings tabs.
        TabBuilder settingsTab = addTab(R.drawable.ic_tab_setting, getString(R.string.design_setting));
        for (FeatureItem<?> row : rows) {
            settingsTab.addFeature(row);
        }
        settingsTab.build();
    }
}
