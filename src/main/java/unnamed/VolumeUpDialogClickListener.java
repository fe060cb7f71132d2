package unnamed;

import android.app.AlertDialog;
import android.view.View;

import java.util.Objects;

public final class VolumeUpDialogClickListener implements View.OnClickListener {
    public final LaunchFeature feature;
    public final AlertDialog dialog;

    public VolumeUpDialogClickListener(LaunchFeature feature, AlertDialog alertDialog) {
        this.feature = feature;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(feature);
        // The dialog is closed before launch runs, so it is gone even if launch throws.
        dialog.dismiss();
        feature.launch(feature.getKey(), "volume_up://adjust");
    }
}
