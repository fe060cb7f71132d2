/*
 * Resolves which settings the design screen edits. It asks AppWidgetCenter whether the given id
 * has a live host. If none does, it uses the negated widgetId from the class's info, so settings
 * of a widget not on the home screen live under a negative id. The preview layout comes from the
 * WidgetDesign annotation when the class has one.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

/**
 * The widget the design screen edits: its class and preview facts (entry) and the settings of the
 * placed app-widget id, or, for a widget not on the home screen, the design-only id -widgetId.
 */
public class WidgetConfig {
    public final Entry entry;
    public final int appWidgetId;
    public final boolean placed;
    public final ConfigStore config;

    public WidgetConfig(Class<? extends RemoteViewsHost> widget, int appWidgetId) {
        WidgetInfo info = AppWidgetCenter.infoOf(widget);
        WidgetDesign design = widget.getAnnotation(WidgetDesign.class);
        // A class without the annotation gets View.NO_ID, so its preview takes the widget's own
        // size.
        this.entry = new Entry(widget, design == null ? View.NO_ID : design.previewLayout(), new WidgetMeta(info.previewViewApi()));
        // placed is true only when createHost returns a host for the id.
        this.placed = AppWidgetCenter.instance.createHost(appWidgetId) != null;
        // For example, a widget whose info gives widgetId 12 and that is not placed keeps its
        // settings under id -12.
        this.appWidgetId = placed ? appWidgetId : -info.widgetId();
        this.config = AppWidgetCenter.instance.configManager.getConfig(this.appWidgetId);
    }

    public static class Entry {
        public final Class<? extends RemoteViewsHost> widget;
        /** A layout whose declared size the preview takes, or View.NO_ID for the widget's own size. */
        public int layoutId;
        public WidgetMeta meta;

        public Entry(Class<? extends RemoteViewsHost> widget, int layoutId, WidgetMeta meta) {
            this.widget = widget;
            this.layoutId = layoutId;
            this.meta = meta;
        }
    }
}
