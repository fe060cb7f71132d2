package unnamed;

import android.app.AlertDialog;

/** The launch type dialog's option of locking the screen. */
public final class LockScreenClickListener extends ActionClickListener {
    public LockScreenClickListener(LaunchFeature feature, AlertDialog dialog) {
        super(feature, dialog, "lockScreen://lock");
    }
}
