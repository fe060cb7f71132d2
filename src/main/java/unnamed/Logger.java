/*
 * Sends debug and error messages to Logcat under the single tag "widget".
 */
package unnamed;

import android.util.Log;

/** The app's log. */
public class Logger {
    private static final String TAG = "widget";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
