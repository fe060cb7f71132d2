package unnamed;

import android.util.Log;

/** The app's debug log. */
public class Logger {
    private static final String TAG = "widget";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
