/*
 * Opens app activities from a widget. start launches one at once from a click handler and adds the
 * caller's extras. createPendingIntent builds the intent a view fires when tapped. Both pass the
 * widget's id as EXTRA_APPWIDGET_ID.
 */
package com.jalnezo.comm.widget.sdk.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.RemoteViewsHost;

/** Starts the app's screens for a widget; the widget's id goes along as EXTRA_APPWIDGET_ID. */
public class SDKFunctionActivity {

    public static void start(RemoteViewsHost host, Context context, Class<? extends Activity> activity, Bundle extras) {
        // NEW_TASK is needed because the context, such as a receiver's, need not be an activity.
        Intent intent = new Intent(context, activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, host.widgetId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /** Starts the screen when the view it is set on is tapped. */
    public static PendingIntent createPendingIntent(RemoteViewsHost host, Class<? extends Activity> activity) {
        Intent intent = new Intent(host.context, activity)
                .setData(Uri.parse("widget://" + host.widgetId + "/" + activity.getName()))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, host.widgetId);
        return PendingIntent.getActivity(host.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
