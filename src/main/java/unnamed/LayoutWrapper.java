/*
 * Adds gravity and rounded corners to one view id of a RemoteViewsBase, for any layout-type widget
 * view.
 */
package unnamed;

import android.util.TypedValue;

/** A layout of a widget's views. */
public class LayoutWrapper extends ViewWrapper {
    public LayoutWrapper(RemoteViewsBase views, int viewId) {
        super(views, viewId);
    }

    public void setGravity(int gravity) {
        // Recorded as a setGravity(int) call on the view, made when the views are applied.
        views.setInt(viewId, "setGravity", gravity);
    }

    /** Rounds the layout's corners (radius in dp) and clips its content to them. */
    public void setCornerRadius(int radius) {
        // COMPLEX_UNIT_DIP makes the radius count in dp, not pixels.
        views.setViewOutlinePreferredRadius(viewId, radius, TypedValue.COMPLEX_UNIT_DIP);
    }
}
