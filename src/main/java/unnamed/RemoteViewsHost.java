package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

/** Base of every widget: builds its RemoteViews, takes its clicks and redraws itself. */
public abstract class RemoteViewsHost {
    public final Context context;
    public final int widgetId;
    /** Per-widget state that is not a setting, such as the month a calendar shows. */
    public final WidgetCache cache;
    /** True while the design screen renders this widget as its preview. */
    public boolean highlighted;

    public RemoteViewsHost(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
        this.cache = new WidgetCache(context, widgetId);
    }

    public abstract RemoteViewsBase buildRemoteViews(StyleContext style);

    public View createPreview(StyleContext style) {
        return buildRemoteViews(style).apply(style.context, null);
    }

    public void onClick(Context context, Intent intent, int viewId) {
    }

    public void onEnable(ConfigStore config) {
    }

    public void onDisable() {
    }

    /** Hears the actions sent to every placed widget, such as AppWidgetCenter.ACTION_LOGIN. */
    public void onReceiveAction(String action, Bundle bundle) {
    }

    public ConfigStore getConfig() {
        return AppWidgetCenter.instance.configManager.getConfig(widgetId);
    }

    public StyleContext getStyleContext() {
        boolean night = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        return new StyleContext(context, getConfig(), night);
    }

    /** Rebuilds the views and hands them to the home screen. */
    public void refresh() {
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, buildRemoteViews(getStyleContext()));
    }

    /** The root stays see-through; the background layer draws the configured background. */
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** The VIP tip's text for the usage time shown. */
    public String get(String usageTime) {
        return context.getString(R.string.comm_need_vip_tip_format, usageTime);
    }
}
