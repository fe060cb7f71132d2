/*
 * Handles an activity result for the launch-app feature. On RESULT_OK with a non-null Intent, it
 * saves the Intent's "pkg" string extra as the feature's "launch_app_package_name" config value.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Objects;

public final class AppLaunchResultListener implements ResultCallback {
    public final LaunchAppFragment feature;

    public AppLaunchResultListener(LaunchAppFragment launchAppFeature) {
        this.feature = launchAppFeature;
    }

    @Override
    public final void onResult(Object result, Object data) {
        FeatureItem configFeature = this.feature;
        // The casts expect an Integer result code and an Intent; a null result code would throw
        // when it is unboxed in the check below.
        Integer resultCode = (Integer) result;
        Intent intent = (Intent) data;
        Objects.requireNonNull(configFeature);
        // A cancelled result or a null Intent leaves the stored value unchanged.
        if (resultCode.intValue() == Activity.RESULT_OK && intent != null) {
            // getStringExtra returns null when the Intent has no "pkg" extra, and that null is
            // passed to putConfig unchanged.
            configFeature.putConfig("launch_app_package_name", intent.getStringExtra("pkg"));
        }
    }
}
