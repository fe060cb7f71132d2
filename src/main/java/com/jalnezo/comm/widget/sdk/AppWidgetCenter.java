/*
 * Keeps three things for each placed widget: the link from app-widget id to WidgetInfo widgetId in
 * the widget_placed preferences, its settings in a ConfigSP, and a cache of live hosts. init must
 * run before the static instance is used by the receiver, the list service or the notification
 * service. place records the link, then builds and starts the host through createHost, and remove
 * clears all three. Widget classes are found by scanning WIDGETS for their WidgetInfo and are
 * built by reflection.
 */
package com.jalnezo.comm.widget.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jalnezo.comm.widget.global.app.BaseApp;

import com.jalnezo.widget.calendar.Calendar1Style2x2Widget;
import com.jalnezo.widget.news.CardAllInOneHotWidget;
import com.jalnezo.widget.notification.box.NotificationBoxWidget;
import com.jalnezo.widget.pay.PayQrcodeWidget;
import com.jalnezo.widget.quick.start.GridQuickStartWidget;
import com.jalnezo.widget.sentence.BlockSentenceWidget;
import com.jalnezo.widget.sentence.DialogBubbleWidget;
import com.jalnezo.widget.system.panel.DynamicIslandWidget;
import com.jalnezo.widget.system.panel.NetworkStatsWidget;
import com.jalnezo.widget.time.ClockWidget;
import com.jalnezo.widget.time.CountDownStyle2Widget;
import com.jalnezo.widget.time.CountDownWidget;
import com.jalnezo.widget.time.DayProgressWidget;
import com.jalnezo.widget.time.LifeTimerWidget;
import com.jalnezo.widget.time.ListTimeWidget;
import com.jalnezo.widget.time.TimeStyle1Widget;
import com.jalnezo.widget.todo.TodoListWidget;
import com.jalnezo.widget.weather.WeatherStyle2Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigSP;
import unnamed.ControllerFor;
import unnamed.RemoteViewsHost;
import unnamed.WidgetController;
import unnamed.WidgetInfo;

/**
 * The registry of widget classes (by their WidgetInfo widgetId), of which widget each placed
 * app-widget id shows, and of each placed widget's ConfigStore. All of it is kept across restarts.
 */
public class AppWidgetCenter {
    /**
     * findWidget searches these classes in order. Each needs a WidgetInfo with a unique widgetId
     * and a public (Context, int) constructor for newHost. A class left out of this list can never
     * be placed or rebuilt.
     */
    public static final List<Class<? extends RemoteViewsHost>> WIDGETS = List.of(
            Calendar1Style2x2Widget.class,
            NetworkStatsWidget.class,
            GridQuickStartWidget.class,
            BlockSentenceWidget.class,
            TodoListWidget.class,
            PayQrcodeWidget.class,
            WeatherStyle2Widget.class,
            ListTimeWidget.class,
            CardAllInOneHotWidget.class,
            DynamicIslandWidget.class,
            DialogBubbleWidget.class,
            DayProgressWidget.class,
            CountDownWidget.class,
            CountDownStyle2Widget.class,
            TimeStyle1Widget.class,
            ClockWidget.class,
            LifeTimerWidget.class,
            NotificationBoxWidget.class);
    /** Actions sent to every placed widget: an account signed in, signed out. */
    public static final String ACTION_LOGIN = "ACTION_LOGIN";
    public static final String ACTION_LOGOUT = "ACTION_LOGOUT";
    /**
     * init sets both fields together, and they point at the same object. Both are null until init
     * runs.
     */
    public static AppWidgetCenter instance;
    public static AppWidgetCenter INSTANCE;

    /**
     * configManager and configSp are the same ConfigSP, which holds per-widget settings keyed by
     * app-widget id.
     */
    public final ConfigSP configManager;
    public final ConfigSP configSp;
    private final Context context;
    /**
     * Keys are app-widget ids as decimal strings and values are WidgetInfo widgetIds, e.g. "42" ->
     * 801.
     */
    private final SharedPreferences placed;
    /**
     * Live hosts by app-widget id, filled lazily by createHost and dropped by remove. This cache
     * is what makes repeated lookups return the same host.
     */
    private final Map<Integer, RemoteViewsHost> hosts = new HashMap<>();

    public AppWidgetCenter(Context context) {
        this.context = context;
        this.configManager = new ConfigSP(context);
        this.configSp = configManager;
        this.placed = context.getSharedPreferences("widget_placed", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new AppWidgetCenter(context);
        INSTANCE = instance;
    }

    public static WidgetInfo infoOf(Class<? extends RemoteViewsHost> widget) {
        return widget.getAnnotation(WidgetInfo.class);
    }

    /**
     * A linear scan that returns null when no class carries the id, e.g. for the -1 that
     * createHost passes for an unplaced id.
     */
    public static Class<? extends RemoteViewsHost> findWidget(int widgetInfoId) {
        for (Class<? extends RemoteViewsHost> widget : WIDGETS) {
            if (infoOf(widget).widgetId() == widgetInfoId) {
                return widget;
            }
        }
        return null;
    }

    /** Puts the widget of the given WidgetInfo widgetId on the home screen's app-widget id. */
    public RemoteViewsHost place(int appWidgetId, int widgetInfoId) {
        // Written first because createHost reads it back to pick the class. apply updates the
        // in-memory preferences at once, so that read already sees the new value.
        placed.edit().putInt(String.valueOf(appWidgetId), widgetInfoId).apply();
        RemoteViewsHost host = createHost(appWidgetId);
        // Order: configure the host from its saved settings, draw it, then let its class's
        // controller react to the placement.
        host.onEnable(host.getConfig());
        host.refresh();
        controllerOf(host).onPlaced(host);
        return host;
    }

    public void remove(int appWidgetId) {
        placed.edit().remove(String.valueOf(appWidgetId)).apply();
        hosts.remove(appWidgetId);
        configManager.remove(appWidgetId);
    }

    /** Broadcasts the action to the provider, which hands it to each placed widget. */
    public void sendAction(String action) {
        context.sendBroadcast(new Intent(action).setClass(context, AppWidgetReceiver.class));
    }

    public void onAction(String action, Bundle extras) {
        // Runs once, before the loop reaches any host's onReceiveAction.
        BaseApp.instance.updateAccount();
        for (int appWidgetId : placedIds()) {
            // createHost also builds hosts that are not live yet, so every placed widget gets the
            // action.
            RemoteViewsHost host = createHost(appWidgetId);
            if (host != null) {
                host.onReceiveAction(action, extras);
            }
        }
    }

    public List<Integer> placedIds() {
        List<Integer> ids = new ArrayList<>();
        // Every key must be numeric, or parseInt throws. The order follows the map, not the order
        // of placement.
        for (String key : placed.getAll().keySet()) {
            ids.add(Integer.parseInt(key));
        }
        return ids;
    }

    /** The one live widget of a placed app-widget id, or null when the id is not placed. */
    public synchronized RemoteViewsHost createHost(int appWidgetId) {
        RemoteViewsHost host = hosts.get(appWidgetId);
        // Gives -1 when the id is not placed, which matches no class. A cached host is returned as
        // is, whatever the class lookup finds.
        Class<? extends RemoteViewsHost> widget = findWidget(placed.getInt(String.valueOf(appWidgetId), -1));
        if (host == null && widget != null) {
            host = newHost(widget, context, appWidgetId);
            hosts.put(appWidgetId, host);
        }
        return host;
    }

    /** The controller that the widget's class names with @ControllerFor, else one that does nothing. */
    public static WidgetController controllerOf(RemoteViewsHost host) {
        // A failure in reflection, such as no public no-arg constructor, becomes an unchecked
        // IllegalStateException.
        ControllerFor controllerFor = host.getClass().getAnnotation(ControllerFor.class);
        try {
            return controllerFor == null ? new WidgetController() : controllerFor.value().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static RemoteViewsHost newHost(Class<? extends RemoteViewsHost> widget, Context context, int appWidgetId) {
        try {
            return widget.getConstructor(Context.class, int.class).newInstance(context, appWidgetId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
