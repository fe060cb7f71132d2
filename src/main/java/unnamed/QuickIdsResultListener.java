/*
 * Handles an activity result for the shortcut feature. On RESULT_OK with a non-null Intent, it
 * saves the Intent's "ids" string extra as the feature's "quick_ids" config value.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Objects;

public final class QuickIdsResultListener implements ResultCallback {
    public final AppShortcutFeature feature;

    public QuickIdsResultListener(AppShortcutFeature quickStartFeature) {
        this.feature = quickStartFeature;
    }

    @Override
    public final void onResult(Object code, Object data) {
        FeatureItem configFeature = this.feature;
        // The cast expects an Integer; a null code would throw when it is unboxed in the check
        // below.
        Integer resultCode = (Integer) code;
        Intent intent = (Intent) data;
        Objects.requireNonNull(configFeature);
        // A cancelled result or a null Intent leaves "quick_ids"
        // unchanged.
        if (resultCode.intValue() == Activity.RESULT_OK && intent != null) {
            // A missing "ids" extra makes getStringExtra return null, and that null is stored as
            // is.
            configFeature.putConfig("quick_ids", intent.getStringExtra("ids"));
        }
    }
}
