/*
 * Control runs from setCallback to the rationale (when there is one), then request, then the
 * RequestFragment's result, then onRequestResult, then the denied dialog (when there is one), and
 * every branch ends in finish. finish reads the grant state again from checkSelfPermission and
 * does not use the system's result arrays. rationale and deniedCallback must be set before
 * setCallback, which starts the flow at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions: those not yet granted are explained by the rationale (when there is one),
 * then asked of the system; those denied for good go to the denied callback, which offers the
 * settings. The callback hears the outcome.
 */
public class PermissionTask {
    /**
     * The fragment passes a result on only when its request code matches this value.
     */
    static final int REQUEST_CODE = 1;
    public final Activity activity;
    public final List<String> permissions;
    public PermissionRationale rationale;
    /**
     * Setting this to null skips the denied dialog, and results go straight to finish.
     */
    public PermissionCallback deniedCallback = PermissionDeniedDialog.INSTANCE;
    private ResultCallback callback;

    public PermissionTask(Activity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** Starts the task. */
    public void setCallback(ResultCallback callback) {
        // The callback is stored before the checks because finish can run at once, within this
        // call.
        this.callback = callback;
        List<String> denied = denied();
        // When everything is already granted, the callback hears the result at once, with no
        // dialog or system prompt.
        if (denied.isEmpty()) {
            finish();
        } else if (rationale != null) {
            rationale.showPermissionDialog(new RationaleDialog(this), denied);
        } else {
            request(denied);
        }
    }

    /**
     * Checks the current state on each call and keeps the order of permissions.
     */
    public List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Asks the system, through a fragment without a view that hears the answer. */
    public void request(List<String> list) {
        RequestFragment fragment = new RequestFragment();
        fragment.task = this;
        // commitNow attaches the fragment at once; requestPermissions on an android.app.Fragment
        // that is not attached throws.
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitNow();
        fragment.requestPermissions(list.toArray(new String[0]), REQUEST_CODE);
    }

    void onRequestResult() {
        List<String> forever = new ArrayList<>();
        for (String permission : denied()) {
            // After a request, a permission that is still denied and for which the system would
            // show no rationale counts as denied for good.
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                forever.add(permission);
            }
        }
        // For example, with CAMERA and LOCATION asked and CAMERA refused with "don't ask again",
        // forever is [CAMERA] and the dialog lists it; if nothing is denied for good, the callback
        // hears the result directly.
        if (!forever.isEmpty() && deniedCallback != null) {
            deniedCallback.showPermissionDenied(new PermissionDialog(this), forever);
        } else {
            finish();
        }
    }

    /** Tells the callback which permissions are granted now and which are not. */
    public void finish() {
        List<String> denied = denied();
        // removeAll drops every occurrence of a denied name, duplicates included; allGranted is
        // true only when nothing is denied.
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        callback.onResult(denied.isEmpty(), granted, denied);
    }

    public interface ResultCallback {
        void onResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    public static class RequestFragment extends Fragment {
        static final String TAG = "permission_request";
        PermissionTask task;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself first; commitAllowingStateLoss avoids the exception that
            // a plain commit throws after the activity's state is saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment that the framework re-creates has no task set, so it ignores the result.
            if (task != null && requestCode == REQUEST_CODE) {
                task.onRequestResult();
            }
        }
    }
}
