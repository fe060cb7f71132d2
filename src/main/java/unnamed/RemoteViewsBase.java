package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;

/** The views a widget returns: a RemoteViews whose clicks come back to the widget's onClick. */
public class RemoteViewsBase extends RemoteViewsCompat {
    public RemoteViewsBase(RemoteViewsHost host, int layoutId) {
        super(host, layoutId, View.NO_ID);
    }

    public RemoteViewsBase(RemoteViewsHost host, int layoutId, int viewId) {
        super(host, layoutId, viewId);
    }

    /** A click on viewId reaches the host's onClick with viewId; the intent's extras go along. */
    public void setClickIntent(int viewId, Intent intent) {
        intent.setClass(context.context, AppWidgetReceiver.class);
        intent.setAction(AppWidgetReceiver.ACTION_CLICK);
        intent.setData(Uri.parse("widget://" + context.widgetId + "/" + viewId));
        intent.putExtra(AppWidgetReceiver.EXTRA_WIDGET_ID, context.widgetId);
        intent.putExtra(AppWidgetReceiver.EXTRA_VIEW_ID, viewId);
        setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
