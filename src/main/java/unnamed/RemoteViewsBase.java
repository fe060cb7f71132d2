/*
 * Extends RemoteViewsCompat with click wiring that leads back through AppWidgetReceiver.
 * setClickIntent decides by position: a list row only adds fill-in extras, which the framework
 * merges into the list's template from setListTag, while any other view gets its own broadcast
 * PendingIntent. The widget id and view id in the intent's data keep each PendingIntent distinct,
 * because intents that differ only in extras match the same PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;
import com.jalnezo.comm.widget.sdk.WidgetListService;

/** The views a widget returns: a RemoteViews whose clicks come back to the widget's onClick. */
public class RemoteViewsBase extends RemoteViewsCompat {
    /** The row these views are in a widget's list, or -1 when they are not a list row. */
    public int position = -1;

    public RemoteViewsBase(RemoteViewsHost host, int layoutId) {
        // With View.NO_ID the layout's root id is kept, and the default position of -1 marks these
        // views as no list row.
        super(host, layoutId, View.NO_ID);
    }

    /** The views of layoutId whose root takes viewId (View.NO_ID keeps it), a list row at position (-1: none). */
    public RemoteViewsBase(RemoteViewsHost host, int layoutId, int viewId, int position) {
        super(host, layoutId, viewId);
        this.position = position;
    }

    /** A row of one of the widget's lists (RemoteViewsHost.createContentAdapter). */
    public RemoteViewsBase(RemoteViewsHost host, int layoutId, int position) {
        this(host, layoutId, View.NO_ID, position);
    }

    /**
     * A click on viewId reaches the host's onClick with viewId; the intent's extras go along. In a
     * list row it reaches the host's onItemClick with viewId and the row instead.
     */
    public void setClickIntent(int viewId, Intent intent) {
        // A row of a list cannot carry its own PendingIntent, so its view id and row go as fill-in
        // extras to the template that setListTag set.
        if (position >= 0) {
            intent.putExtra(AppWidgetReceiver.EXTRA_VIEW_ID, viewId);
            intent.putExtra(AppWidgetReceiver.EXTRA_POSITION, position);
            setOnClickFillInIntent(viewId, intent);
            return;
        }
        // Anything the caller put in the intent beforehand is replaced: its class, action and data
        // now target the receiver.
        intent.setClass(context.context, AppWidgetReceiver.class);
        intent.setAction(AppWidgetReceiver.ACTION_CLICK);
        intent.setData(Uri.parse("widget://" + context.widgetId + "/" + viewId));
        intent.putExtra(AppWidgetReceiver.EXTRA_WIDGET_ID, context.widgetId);
        intent.putExtra(AppWidgetReceiver.EXTRA_VIEW_ID, viewId);
        // FLAG_IMMUTABLE is enough because nothing is filled in later; FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching PendingIntent that already exists.
        setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Makes the list view listViewId a list of the host: WidgetListService fills it with the rows of
     * the host's adapter for listTag, and a tap on a row reaches the host's onItemClick.
     */
    public void setListTag(int listViewId, String listTag) {
        // The list's rows come from WidgetListService, which is given this widget's context and
        // the tag.
        setRemoteAdapter(listViewId, WidgetListService.intentFor(context, listTag));
        // The template has no view id or row; each row's fill-in intent from setClickIntent adds
        // them when it is tapped.
        Intent template = new Intent(context.context, AppWidgetReceiver.class)
                .setAction(AppWidgetReceiver.ACTION_ITEM_CLICK)
                .setData(Uri.parse("widget://" + context.widgetId + "/" + listViewId))
                .putExtra(AppWidgetReceiver.EXTRA_WIDGET_ID, context.widgetId);
        // FLAG_MUTABLE is needed because the rows' fill-in extras must be merged into this
        // template when a row is tapped.
        setPendingIntentTemplate(listViewId, PendingIntent.getBroadcast(context.context, 0, template,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
    }
}
