/*
 * Finishes the hosting activity whenever the dialog is dismissed, whatever closed it. When the
 * fragment is detached, getActivity gives null and nothing happens.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** The add-timer dialog is its screen's whole content: once it closes, the screen closes too. */
public final class TimerDialogDismissListener implements DialogInterface.OnDismissListener {
    public final AddTimerDialogFragment fragment;

    public TimerDialogDismissListener(AddTimerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
