package unnamed;

import android.content.Intent;

import java.util.Objects;

/**
 * Stores the package name picked in a launched activity under "launch_app_package_name".
 */
public final class AppLaunchResultListener implements ResultCallback {
    public final LaunchAppFragment feature;

    public AppLaunchResultListener(LaunchAppFragment launchAppFeature) {
        this.feature = launchAppFeature;
    }

    @Override
    public final void onResult(Object obj, Object obj2) {
        FeatureItem configFeature = this.feature;
        Integer resultCode = (Integer) obj;
        Intent intent = (Intent) obj2;
        Objects.requireNonNull(configFeature);
        // -1 is Activity.RESULT_OK. A cancelled result or a null Intent leaves the stored value
        // unchanged.
        if (resultCode.intValue() == -1 && intent != null) {
            configFeature.putConfig("launch_app_package_name", intent.getStringExtra("pkg"));
        }
    }
}
