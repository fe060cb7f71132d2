/*
 * A dialog button handler used in the purchase flow that dismisses the dialog it belongs to.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.purchase.PurchaseActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

public final class DismissDialogClickListener implements CommAlertDialog.OnButtonClickListener {
    /**
     * One instance is reused for every dialog, since it holds no state.
     */
    public static final DismissDialogClickListener instance = new DismissDialogClickListener();

    @Override
    public final void onClick(CommAlertDialog dialog, View v) {
        int i = PurchaseActivity.CLASS_INIT;
        dialog.dialog.dismiss();
    }
}
