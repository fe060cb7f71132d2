/*
 * Takes the zone id from the returned intent's extra and saves it under time_zone through the
 * feature, like any other row change.
 */
package unnamed;

import android.content.Intent;

import com.jalnezo.comm.widget.global.activity.TimeZoneListActivity;

/** Saves the zone that the zone list returns. */
public class TimeZoneResultListener implements FeatureHost.ResultCallback {
    public final TimeZoneFeature feature;

    public TimeZoneResultListener(TimeZoneFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onResult(Intent data) {
        feature.saveValue(TimeZoneFeature.KEY, data.getStringExtra(TimeZoneListActivity.EXTRA_TIME_ZONE));
    }
}
