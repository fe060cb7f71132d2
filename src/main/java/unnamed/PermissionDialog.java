/*
 * Builds a CommAlertDialogFix on the task's activity, titled with the message and listing the
 * labels that labels builds. Every way out, whether go, deny or close, dismisses the dialog and
 * calls task.finish, so the task's callback always hears a result. Go first opens the app's system
 * details screen, but finish runs right after that call, so the reported result is the grant state
 * from before the user changes anything there.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialogFix;

import java.util.List;

/** Lists the permissions denied for good: "go" opens the app's settings page, "deny" gives up. */
public class PermissionDialog {
    public final PermissionTask task;

    public PermissionDialog(PermissionTask task) {
        this.task = task;
    }

    public void show(List permissions, String message, String positive, String negative) {
        CommAlertDialogFix alert = new CommAlertDialogFix(task.activity);
        alert.setTitle(message);
        alert.setMessage(labels(task.activity, permissions));
        alert.setFirstButtonClick(positive, (dialog, view) -> {
            dialog.dialog.dismiss();
            // A "package:" URI naming this app is what the details settings screen uses to show
            // this app.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", task.activity.getPackageName(), null));
            task.activity.startActivity(intent);
            // finish reads the grant state now, not after the user returns from settings.
            task.finish();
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

    /** The permissions' labels, one a line; the name itself where the system has no label. */
    static String labels(Context context, List permissions) {
        StringBuilder text = new StringBuilder();
        for (Object permission : permissions) {
            // The raw permission name is the fallback label.
            CharSequence label = permission.toString();
            try {
                // getPermissionInfo throws NameNotFoundException for a name the system does not
                // know, which leaves the fallback in place.
                PermissionInfo info = context.getPackageManager().getPermissionInfo(permission.toString(), 0);
                label = info.loadLabel(context.getPackageManager());
            } catch (PackageManager.NameNotFoundException ignored) {
                // no label: the name stays
            }
            // A newline goes only between entries, so two permissions give "label1\nlabel2" and an
            // empty list gives an empty string.
            text.append(text.length() > 0 ? "\n" : "").append(label);
        }
        return text.toString();
    }
}
