/*
 * On click, resets the feature's time_zone setting to TimeZoneFeature.DEFAULT_ZONE through
 * saveSetting, whatever view was clicked.
 */
package unnamed;

import android.view.View;

public final class TimeZoneClickListener implements View.OnClickListener {
    public final TimeZoneFeature fragment;

    public TimeZoneClickListener(TimeZoneFeature fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.saveSetting("time_zone", TimeZoneFeature.DEFAULT_ZONE);
    }
}
