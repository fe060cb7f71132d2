/*
 * A single shared, stateless listener that dismisses the platform dialog wrapped by the
 * CommAlertDialog it is attached to.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** Closes the picture preview. */
public final class CloseClickListener implements CommAlertDialog.OnButtonClickListener {
    public static final CloseClickListener INSTANCE = new CloseClickListener();

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        dialog.dialog.dismiss();
    }
}
