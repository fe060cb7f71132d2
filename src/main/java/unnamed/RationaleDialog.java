/*
 * Shown through PermissionRationale before the system prompt. Go dismisses the dialog and hands
 * the given permissions to task.request. Deny and close dismiss it and call task.finish, which
 * reports whatever is granted at that moment.
 */
package unnamed;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialogFix;

import java.util.List;

/** Tells why the permissions are needed: "go" asks the system, "deny" and close give up. */
public class RationaleDialog {
    public final PermissionTask task;

    public RationaleDialog(PermissionTask task) {
        this.task = task;
    }

    public void showDialog(List permissions, String title, String positive, String negative) {
        CommAlertDialogFix alert = new CommAlertDialogFix(task.activity);
        alert.setTitle(title);
        // Uses the same label list as the denied dialog.
        alert.setMessage(PermissionDialog.labels(task.activity, permissions));
        alert.setFirstButton(positive, (dialog, button) -> {
            dialog.dialog.dismiss();
            // Only the permissions this dialog was shown with are asked for, which is the
            // not-yet-granted subset when it comes from setCallback.
            task.request(permissions);
        });
        alert.setSecondlyButton(negative, (dialog, view) -> {
            dialog.dialog.dismiss();
            task.finish();
        });
        alert.setCloseListener((dialog, button) -> {
            dialog.dialog.dismiss();
            task.finish();
        });
        alert.show();
    }
}
