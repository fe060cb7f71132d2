/*
 * Adapts a plain View click into the dialog's button-callback form, so any view can pass its click
 * to a CommAlertDialog button listener.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final CommAlertDialog dialog;
    public final CommAlertDialog.OnButtonClickListener listener;

    public DialogButtonClickListener(CommAlertDialog commAlertDialog, CommAlertDialog.OnButtonClickListener onButtonClickListener) {
        this.dialog = commAlertDialog;
        this.listener = onButtonClickListener;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, and the listener always receives the dialog's title button
        // as the view.
        this.listener.onClick(dialog, dialog.binding.titleBtn);
    }
}
