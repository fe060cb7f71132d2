/*
 * Cancel handler for the key dialog: its click only dismisses the dialog, so text typed in the
 * field is discarded and no setting is written.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** Closes the key dialog, leaving the stored key. */
public class SeniverseCancelListener implements CommAlertDialog.OnButtonClickListener {
    public final SeniverseKeyOwner owner;

    public SeniverseCancelListener(SeniverseKeyOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View view) {
        dialog.dialog.dismiss();
    }
}
