/*
 * Relays a click to a ButtonListener as a press of the dialog's first button, passing the dialog
 * and config.firstBtn.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialogFix;

import java.util.Objects;

public final class AlertFirstButtonClickListener implements View.OnClickListener {
    public final CommAlertDialogFix dialog;
    public final CommAlertDialogFix.ButtonListener listener;

    public AlertFirstButtonClickListener(CommAlertDialogFix commAlertDialogFix, CommAlertDialogFix.ButtonListener buttonListener) {
        this.dialog = commAlertDialogFix;
        this.listener = buttonListener;
    }

    @Override
    public final void onClick(View view) {
        CommAlertDialogFix dialog = this.dialog;
        CommAlertDialogFix.ButtonListener buttonListener = this.listener;

        // Throws on a null dialog even when no listener is set, rather than letting the click pass
        // silently.
        Objects.requireNonNull(dialog);
        // With no listener set, the click does nothing.
        if (buttonListener != null) {
            buttonListener.onButtonClick(dialog, dialog.config.firstBtn);
        }
    }
}
