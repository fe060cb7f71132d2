/*
 * Pairs one view id with a RemoteViewsBase so callers can set visibility, background color and
 * padding, attach a click intent or clear its children without repeating the id. Each setter
 * forwards to the shared views.
 */
package unnamed;

import android.app.PendingIntent;

/** One view of a widget's RemoteViews, with setters that act on it. */
public class ViewWrapper {
    public final RemoteViewsBase views;
    public final int viewId;

    public ViewWrapper(RemoteViewsBase views, int viewId) {
        this.views = views;
        this.viewId = viewId;
    }

    public void setVisibility(int visibility) {
        views.setViewVisibility(viewId, visibility);
    }

    public void setBackgroundColor(int color) {
        // The background color goes through setInt naming the view's setBackgroundColor method.
        views.setInt(viewId, "setBackgroundColor", color);
    }

    public void removeAllViews() {
        views.removeAllViews(viewId);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        views.setViewPadding(viewId, left, top, right, bottom);
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        views.setOnClickPendingIntent(viewId, pendingIntent);
    }
}
