/*
 * Click handler that passes the feature's own key and a fixed action string to launch.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/** An option of the launch type dialog that closes it and stores a fixed action. */
public class ActionClickListener implements View.OnClickListener {
    public final LaunchFeature feature;
    public final AlertDialog dialog;
    public final String action;

    public ActionClickListener(LaunchFeature feature, AlertDialog dialog, String action) {
        this.feature = feature;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before launch runs, so it is gone whatever launch does next.
        dialog.dismiss();
        feature.launch(feature.getKey(), action);
    }
}
