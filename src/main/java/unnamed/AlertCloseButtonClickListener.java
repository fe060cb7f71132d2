package unnamed;

import android.view.View;

public class AlertCloseButtonClickListener implements View.OnClickListener {
    public final AlertDialogWrapper dialog;
    public final AlertDialogWrapper.AlertCloseListener listener;

    public AlertCloseButtonClickListener(AlertDialogWrapper owner, AlertDialogWrapper.AlertCloseListener listener) {
        this.dialog = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener is not checked, so a null listener throws when the button is clicked.
        this.listener.onButtonClick(this.dialog, this.dialog.config.closeBtn);
    }
}
