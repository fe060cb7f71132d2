/*
 * onAttach reads the widget id from the host activity's intent and loads that widget's
 * ConfigStore, so both fields are set only once the fragment is attached. Edits go into store and
 * reach the widget when refreshList saves it and redraws.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

/**
 * A part of a widget's screen that edits what the widget shows: store is the widget's ConfigStore,
 * for the app-widget id its activity was opened with.
 */
public class BaseDialogFragment extends BaseFragment {
    public int widgetId;
    public ConfigStore store;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing extra yields INVALID_APPWIDGET_ID, which is still passed to getConfig.
        widgetId = host.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        store = AppWidgetCenter.instance.configManager.getConfig(widgetId);
    }

    /** Keeps the store and redraws the widget, so its list shows what was changed. */
    public void refreshList() {
        AppWidgetCenter.instance.configManager.saveConfig(widgetId, store);
        RemoteViewsHost widget = AppWidgetCenter.instance.createHost(widgetId);
        // A null host skips the redraw; the config has already been saved by then.
        if (widget != null) {
            widget.refresh();
        }
    }
}
