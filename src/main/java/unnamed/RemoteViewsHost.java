/*
 * Abstract base that every widget subclass extends. The subclass supplies buildRemoteViews, and
 * the base turns the result into a home-screen update in refresh or into a live View in
 * createView. Styling comes in through a StyleContext built from the widget's stored config and
 * the current night mode. The click, list and lifecycle hooks do nothing by default, so a subclass
 * overrides only the ones it needs.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.xxxlin.core.utils.ToastUtils;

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
        // The cache is keyed by widgetId, so each placed widget keeps its own state.
        this.cache = new WidgetCache(context, widgetId);
    }

    public abstract RemoteViewsBase buildRemoteViews(StyleContext style);

    public View createPreview(StyleContext style) {
        // Unless overridden, the preview is the same live view that createView builds.
        return createView(style);
    }

    /** The widget as the app's own screens show it live, drawn as on the home screen. */
    public View createView(StyleContext style) {
        // apply inflates the RemoteViews in style.context with no parent, so the view comes back
        // detached and the caller attaches it.
        return buildRemoteViews(style).apply(style.context, null);
    }

    public void onClick(Context context, Intent intent, int viewId) {
    }

    /** A tap on the view parentViewId of a row of one of the widget's lists; the row's extras come along. */
    public void onItemClick(Context context, Intent fillInIntent, int appWidgetId, int parentViewId, int position) {
    }

    /** The rows of the list that the widget's views tag listTag (RemoteViewsBase.setListTag). */
    public ListAdapterBase<?> createContentAdapter(String listTag) {
        // Null by default, meaning the widget offers no rows for any tag.
        return null;
    }

    /** Has the home screen load the rows of the list viewId again. */
    public void bindListView(int viewId) {
        // Only calls notifyAppWidgetViewDataChanged for this widget's id; nothing is rebuilt here.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, viewId);
    }

    /**
     * The home screen's update asks the widget for fresh data (its controller, AppWidgetCenter
     * .controllerOf, calls it); true when a fetch started, after which the widget redraws itself.
     */
    public boolean onRequestRefresh(ConfigStore config) {
        return false;
    }

    /** The widget was placed: it fetches its data (its controller calls it). */
    public void onDataRefresh(ConfigStore config) {
    }

    public void onEnable(ConfigStore config) {
    }

    public void onDisable() {
    }

    /** Hears the actions sent to every placed widget, such as AppWidgetCenter.ACTION_LOGIN. */
    public void onReceiveAction(String action, Bundle bundle) {
    }

    public ConfigStore getConfig() {
        // The config is not held here; it is read on every call through the global AppWidgetCenter
        // config manager, keyed by widgetId.
        return AppWidgetCenter.instance.configManager.getConfig(widgetId);
    }

    public StyleContext getStyleContext() {
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. Only UI_MODE_NIGHT_YES
        // counts as night, so NO and UNDEFINED both give day styling.
        boolean night = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        return new StyleContext(context, getConfig(), night);
    }

    /** Rebuilds the views and hands them to the home screen. */
    public void refresh() {
        // Each refresh builds a new StyleContext, so a changed config or night mode is picked up.
        // updateAppWidget replaces the widget's whole view.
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

    public void showToast(int resId, Object... formatArgs) {
        // formatArgs fill the string resource's placeholders before the short toast is shown.
        ToastUtils.show(context.getString(resId, formatArgs), Toast.LENGTH_SHORT);
    }

    public void openLogin(Context context, Bundle extras) {
        // Starts LoginActivity through SDKFunctionActivity.start, passing this host along with the
        // given context and extras.
        SDKFunctionActivity.start(this, context, LoginActivity.class, extras);
    }
}
