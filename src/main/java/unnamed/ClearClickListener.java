/*
 * Passes the feature's current key with null to launch, so a row whose getKey is overridden clears
 * under its own key.
 */
package unnamed;

import android.view.View;

/** Removes the row's action. */
public final class ClearClickListener implements View.OnClickListener {
    public final LaunchFeature feature;

    public ClearClickListener(LaunchFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onClick(View v) {
        feature.launch(feature.getKey(), null);
    }
}
