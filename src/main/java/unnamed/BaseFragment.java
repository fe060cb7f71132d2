/*
 * Keeps the activity that the fragment is attached to and returns it as the fragment's context;
 * host stays null until onAttach runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/** A part of a screen; host is the activity it is shown in. */
public class BaseFragment extends Fragment {
    public Activity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (Activity) context;
    }

    public Context requireContext() {
        return host;
    }
}
