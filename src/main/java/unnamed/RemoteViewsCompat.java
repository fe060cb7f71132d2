/*
 * A RemoteViews built from the host's package name that keeps the host, so code receiving the
 * views can reach its widget.
 */
package unnamed;

import android.widget.RemoteViews;

/** RemoteViews of the app's package for a host; viewId, unless -1, replaces the root view's id. */
public class RemoteViewsCompat extends RemoteViews {
    public final RemoteViewsHost context;

    public RemoteViewsCompat(RemoteViewsHost host, int layoutId, int viewId) {
        super(host.context.getPackageName(), layoutId, viewId);
        this.context = host;
    }
}
