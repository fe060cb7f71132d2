/*
 * Wraps Toast with the application context, so callers need no activity; the int overloads look up
 * a string resource and show it briefly.
 */
package com.xxxlin.core.utils;

import android.widget.Toast;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** Shows a toast from anywhere in the app. */
public class ToastUtils {

    public static void show(CharSequence message, int duration) {
        // Toast.makeText needs a thread with a Looper, in practice the main thread.
        Toast.makeText(BaseApp.instance, message, duration).show();
    }

    public static void show(int resId) {
        show(BaseApp.instance.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Alias of show(message, duration), with the same behaviour.
     */
    public static void showMessage(CharSequence message, int duration) {
        show(message, duration);
    }

    public static void showStringRes(int resId) {
        show(resId);
    }
}
