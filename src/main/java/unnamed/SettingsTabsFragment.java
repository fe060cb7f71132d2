/*
 * Builds the clock design options as two tabs. The settings tab has a 24-hour toggle, a padding
 * slider, gravity and a time zone feature; the touch event tab has the touch action feature.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

public class SettingsTabsFragment extends TabListFragment {

    @Override
    public void populateTabs() {
        TabBuilder mTab = newTab(R.drawable.ic_tab_setting, getString(R.string.design_setting));
        mTab.addFeature(new ToggleFeature(false, "采用24时制", false));
        mTab.addFeature(new ProgressFeature(false, getString(R.string.design_clock_padding), 0, 0, 32));
        mTab.addFeature(new GravityFeature(false, true, Gravity.CENTER));
        mTab.addFeatureClass(TimeZoneFeature.class);
        mTab.build();

        mTab = newTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        mTab.addFeatureClass(TouchActionFeature.class);
        mTab.build();
    }
}
