package com.jalnezo.comm.widget.global.utils;

import android.content.Context;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** App-wide helpers. */
public class UsageStatsUtils {

    /** The application's context. */
    public static Context getContext() {
        return BaseApp.instance;
    }
}
