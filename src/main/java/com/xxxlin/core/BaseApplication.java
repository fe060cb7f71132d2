/*
 * Offers one static Handler bound to the main looper for posting delayed work from anywhere.
 */
package com.xxxlin.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/** The application base: runs work on the main thread. */
public class BaseApplication extends Application {
    /**
     * Created when the class loads; since Looper.getMainLooper works from any thread, postDelayed
     * may be called from any thread, and the runnable always runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
