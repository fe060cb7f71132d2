/*
 * Click handler that binds one dialog option to a picker screen; AppPickCallback receives the
 * feature so the picked result can be applied to it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/** An option of the launch type dialog that closes it and opens a picker screen; the pick becomes the row's action. */
public class ScreenPickClickListener implements View.OnClickListener {
    public final LaunchFeature feature;
    public final AlertDialog dialog;
    public final Class<?> screen;

    public ScreenPickClickListener(LaunchFeature feature, AlertDialog dialog, Class<?> screen) {
        this.feature = feature;
        this.dialog = dialog;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it is not left open behind the picker.
        dialog.dismiss();
        feature.host.startForResult(new Intent(feature.getContext(), screen), new AppPickCallback(feature));
    }
}
