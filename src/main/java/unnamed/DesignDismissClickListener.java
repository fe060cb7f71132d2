/*
 * A stateless dialog button handler that only dismisses the dialog it is attached to.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

public final class DesignDismissClickListener implements CommAlertDialog.OnButtonClickListener {
    /**
     * One shared instance serves every dialog, because the listener keeps no state.
     */
    public static final DesignDismissClickListener instance = new DesignDismissClickListener();

    @Override
    public final void onClick(CommAlertDialog dialog, View v) {
        dialog.dialog.dismiss();
    }
}
