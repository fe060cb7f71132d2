/*
 * Result callback that unpacks an untyped result code and Intent from a picker screen and forwards
 * one value to launch under the feature's key.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Stores what a picker screen returns as the row's action: an app ("pkg"), or an action and its name. */
public final class AppPickCallback implements ResultCallback {
    public final LaunchFeature feature;

    public AppPickCallback(LaunchFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        Intent intent = (Intent) data;
        // Any code other than RESULT_OK, or a missing Intent, leaves the stored action untouched.
        if ((Integer) resultCode == Activity.RESULT_OK && intent != null) {
            String pkg = intent.getStringExtra("pkg");
            // pkg wins over action when both extras are present; name may be null.
            feature.launch(feature.getKey(), pkg != null ? pkg : intent.getStringExtra("action"), intent.getStringExtra("name"));
        }
    }
}
