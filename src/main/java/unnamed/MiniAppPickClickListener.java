/*
 * Binds ScreenPickClickListener to MiniAppActivity, passing the feature and dialog through; all
 * behaviour lives in the superclass.
 */
package unnamed;

import android.app.AlertDialog;

import com.jalnezo.comm.widget.global.activity.MiniAppActivity;

/** The launch type dialog's mini-app option: the mini-app lists. */
public final class MiniAppPickClickListener extends ScreenPickClickListener {
    public MiniAppPickClickListener(LaunchFeature feature, AlertDialog dialog) {
        super(feature, dialog, MiniAppActivity.class);
    }
}
