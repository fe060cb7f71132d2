/*
 * Serves the rows of widgets' collection views. intentFor builds the adapter intent for a host and
 * a list tag. onGetViewFactory reads the id and tag back, finds the host through AppWidgetCenter
 * and wraps its content adapter in a ListFactory.
 */
package com.jalnezo.comm.widget.sdk;

import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViewsService;

import unnamed.ListFactory;
import unnamed.RemoteViewsHost;

/** Feeds the lists of the placed widgets on the home screen: each row from the widget's adapter. */
public class WidgetListService extends RemoteViewsService {
    public static final String EXTRA_LIST_TAG = "list_tag";

    /** The intent of the list that the widget's views tag listTag; one per widget and list. */
    public static Intent intentFor(RemoteViewsHost host, String listTag) {
        // The data URI makes each widget-and-list intent distinct. The platform treats intents
        // that differ only in extras as equal and would reuse one factory.
        return new Intent(host.context, WidgetListService.class)
                .setData(Uri.parse("widget://" + host.widgetId + "/list/" + listTag))
                .putExtra(AppWidgetReceiver.EXTRA_WIDGET_ID, host.widgetId)
                .putExtra(EXTRA_LIST_TAG, listTag);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        RemoteViewsHost host = AppWidgetCenter.instance.createHost(intent.getIntExtra(AppWidgetReceiver.EXTRA_WIDGET_ID, -1));
        return new ListFactory<>(host, host.createContentAdapter(intent.getStringExtra(EXTRA_LIST_TAG)));
    }
}
