/*
 * The shared context of the design screen's rows: the edited store, a callback run after saves,
 * and the observer list. It also routes one activity result at a time back to the row that asked
 * for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * What the design screen's rows work in: the edited settings, what runs after a save, and the
 * observers that EventDispatcher tells of each change (the rows shown, the preview, the placed
 * widget).
 */
public class FeatureHost {
    /**
     * One request code serves every row, so at most one result callback is pending at a time.
     */
    public static final int REQUEST_CODE = 0x7e7;
    public final List<ConfigObserver> observers = new ArrayList<>();
    public final Activity activity;
    public final ConfigStore config;
    public final Runnable onSaved;
    private ResultCallback pending;

    public FeatureHost(Activity activity, ConfigStore config, Runnable onSaved) {
        this.activity = activity;
        this.config = config;
        this.onSaved = onSaved;
    }

    /** Starts a screen whose result goes to the callback, for rows that pick from another screen. */
    public void startForResult(Intent intent, ResultCallback callback) {
        // A second call before the result arrives replaces the first caller's callback.
        pending = callback;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback is cleared before the checks, so a cancelled or foreign result also drops
        // it.
        ResultCallback callback = pending;
        pending = null;
        // The callback runs only for this request code with RESULT_OK. The data intent may still
        // be null.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && callback != null) {
            callback.onResult(data);
        }
    }

    public interface ResultCallback {
        void onResult(Intent data);
    }
}
