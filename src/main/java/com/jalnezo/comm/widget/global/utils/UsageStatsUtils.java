package com.jalnezo.comm.widget.global.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** The app's use as Android's usage statistics record it. */
public class UsageStatsUtils {

    /** Milliseconds this app has been in the foreground; 0 when the statistics hold none. */
    public static long getUsageTime() {
        UsageStatsManager manager = BaseApp.instance.getSystemService(UsageStatsManager.class);
        UsageStats stats = manager.queryAndAggregateUsageStats(0, System.currentTimeMillis())
                .get(BaseApp.instance.getPackageName());
        return stats == null ? 0 : stats.getTotalTimeInForeground();
    }

    /** The application's context. */
    public static Context getContext() {
        return BaseApp.instance;
    }
}
