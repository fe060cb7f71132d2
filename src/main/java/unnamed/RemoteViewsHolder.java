/*
 * Single accessor through which a holder exposes the RemoteViewsBase it wraps.
 */
package unnamed;

/** Holds the wrappers of one RemoteViews' views, keyed by view id. */
public interface RemoteViewsHolder {
    RemoteViewsBase getRemoteViews();
}
