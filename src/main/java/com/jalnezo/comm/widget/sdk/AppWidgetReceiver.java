/*
 * Receives every broadcast for the registered widgets and hands it to the host that
 * AppWidgetCenter keeps for the app-widget id. Click and row-click broadcasts carry the widget id
 * and view id, plus the row position. Login and logout go to AppWidgetCenter.onAction. Everything
 * else falls to the platform provider, which calls onUpdate and onDeleted.
 */
package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import unnamed.RemoteViewsHost;

/** The home screen's provider of every registered widget; routes clicks back to the widget. */
public class AppWidgetReceiver extends AppWidgetProvider {
    /**
     * These action strings must match the ones set on the views' click intents. EXTRA_WIDGET_ID
     * and EXTRA_VIEW_ID name the extras read back here.
     */
    public static final String ACTION_CLICK = "com.example.raccoon.dialogwidget.action.WIDGET_CLICK";
    public static final String EXTRA_WIDGET_ID = "widget_id";
    public static final String EXTRA_VIEW_ID = "view_id";
    /** A tap on a row of a widget's list (RemoteViewsBase.setListTag); the row is EXTRA_POSITION. */
    public static final String ACTION_ITEM_CLICK = "com.example.raccoon.dialogwidget.action.WIDGET_ITEM_CLICK";
    public static final String EXTRA_POSITION = "position";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICK.equals(intent.getAction())) {
            // A missing id reads as -1, which finds no placed widget, so createHost returns null
            // and the click is dropped.
            RemoteViewsHost host = AppWidgetCenter.instance.createHost(intent.getIntExtra(EXTRA_WIDGET_ID, -1));
            if (host != null) {
                host.onClick(context, intent, intent.getIntExtra(EXTRA_VIEW_ID, 0));
            }
        } else if (ACTION_ITEM_CLICK.equals(intent.getAction())) {
            int appWidgetId = intent.getIntExtra(EXTRA_WIDGET_ID, -1);
            RemoteViewsHost host = AppWidgetCenter.instance.createHost(appWidgetId);
            if (host != null) {
                host.onItemClick(context, intent, appWidgetId, intent.getIntExtra(EXTRA_VIEW_ID, 0),
                        intent.getIntExtra(EXTRA_POSITION, -1));
            }
        } else if (AppWidgetCenter.ACTION_LOGIN.equals(intent.getAction())
                || AppWidgetCenter.ACTION_LOGOUT.equals(intent.getAction())) {
            AppWidgetCenter.instance.onAction(intent.getAction(), intent.getExtras());
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // On each update the host is configured again from its saved settings and redrawn, and
            // then its controller gets onUpdate.
            RemoteViewsHost host = AppWidgetCenter.instance.createHost(appWidgetId);
            if (host != null) {
                host.onEnable(host.getConfig());
                host.refresh();
                AppWidgetCenter.controllerOf(host).onUpdate(host);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViewsHost host = AppWidgetCenter.instance.createHost(appWidgetId);
            if (host != null) {
                host.onDisable();
            }
            // Runs even when no host was found, so the link and the settings are cleared for every
            // deleted id.
            AppWidgetCenter.instance.remove(appWidgetId);
        }
    }
}
