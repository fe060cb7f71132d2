package unnamed;

import android.app.AlertDialog;

/** The launch type dialog's option of turning the media volume down. */
public final class VolumeDownClickListener extends ActionClickListener {
    public VolumeDownClickListener(LaunchFeature feature, AlertDialog dialog) {
        super(feature, dialog, "volume_down://adjust");
    }
}
