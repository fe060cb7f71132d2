/*
 * Shows the stored notification lines on a styled background. add, called by the listener service,
 * puts a line first, keeps at most MAX_ROWS, saves the settings and refreshes. buildRemoteViews
 * reads the same list back from the style's config.
 */
package com.jalnezo.widget.notification.box;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BackgroundViews;
import unnamed.ConfigStore;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.TextColorHelper;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** The latest notifications that NotificationBoxService stored (notifications), newest first. */
@WidgetInfo(widgetName = "通知盒子",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 801,
        searchId = 1801,
        widgetDescription = "最近收到的通知",
        tags = {"通知", "系统"})
@WidgetDesign(NotificationBoxDesign.class)
public class NotificationBoxWidget extends RemoteViewsHost {
    public static final String KEY = "notifications";
    public static final int MAX_ROWS = 5;

    public NotificationBoxWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    public static List<String> get(ConfigStore config) {
        // Returns a fresh, mutable copy so add can insert into it. An absent key gives an empty
        // list.
        return new ArrayList<>(Arrays.asList(config.get(KEY, String[].class, new String[0])));
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_notification_box);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        // Cleared before adding, so a redraw does not stack a second background.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        List<String> rows = get(style.config);
        // With no lines a placeholder string shows. Otherwise the lines are joined one per line,
        // newest on top.
        views.setTextViewText(R.id.notifications_tv, rows.isEmpty() ? context.getString(R.string.notification_box_empty) : String.join("\n", rows));
        views.setTextColor(R.id.notifications_tv, TextColorHelper.getTextColor(style));
        return views;
    }

    /** Puts a posted notification's text at the top, keeping MAX_ROWS, and redraws. */
    public void add(String text) {
        ConfigStore config = getConfig();
        List<String> rows = get(config);
        rows.add(0, text);
        // With five lines stored and one new, the list grows to six and the slice keeps the first
        // five, dropping the oldest.
        config.put(KEY, rows.subList(0, Math.min(MAX_ROWS, rows.size())));
        // Saved under this widget's id before the redraw.
        AppWidgetCenter.instance.configManager.saveConfig(widgetId, config);
        refresh();
    }
}
