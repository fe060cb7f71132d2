/*
 * Forwards a view click to the stored ButtonListener, passing the dialog and its config's close
 * button so the listener can tell which button fired.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialogFix;

public class AlertCloseButtonClickListener implements View.OnClickListener {
    public final CommAlertDialogFix dialog;
    public final CommAlertDialogFix.ButtonListener listener;

    public AlertCloseButtonClickListener(CommAlertDialogFix dialog, CommAlertDialogFix.ButtonListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.onButtonClick(this.dialog, this.dialog.config.closeBtn);
    }
}
