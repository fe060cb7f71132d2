package com.xxxlin.core.utils;

import android.widget.Toast;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** Short messages to the user. */
public class ToastUtils {

    /** Shows text for duration (Toast.LENGTH_SHORT or LENGTH_LONG); call it on the main thread. */
    public static void show(CharSequence text, int duration) {
        Toast.makeText(BaseApp.instance, text, duration).show();
    }
}
