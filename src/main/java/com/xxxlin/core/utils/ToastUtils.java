package com.xxxlin.core.utils;

import android.widget.Toast;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** Toasts of the app. */
public class ToastUtils {

    public static void show(String message, int duration) {
        Toast.makeText(BaseApp.instance, message, duration).show();
    }
}
