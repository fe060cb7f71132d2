/*
 * Forwards a click to a CommAlertDialogFix button callback and passes the dialog with its
 * secondlyBtn as the source view, whichever view was actually clicked.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialogFix;

public final class ConfirmClickListener implements View.OnClickListener {

    public final CommAlertDialogFix dialog;
    public final CommAlertDialogFix.OnButtonClickListener callback;

    public ConfirmClickListener(CommAlertDialogFix dialog, CommAlertDialogFix.OnButtonClickListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View clickView) {
        CommAlertDialogFix commAlertDialog = dialog;
        CommAlertDialogFix.OnButtonClickListener commAlertDialogListener = callback;
        // With a null callback the click does nothing, and nothing here dismisses the dialog.
        if (commAlertDialogListener != null) {
            commAlertDialogListener.onClick(commAlertDialog, commAlertDialog.binding.secondlyBtn);
        }
    }
}
