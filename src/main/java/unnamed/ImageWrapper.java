/*
 * Records calls for one ImageView id on a RemoteViewsBase, passing the setter's method name to
 * setInt.
 */
package unnamed;

/** An ImageView of a widget's views. */
public class ImageWrapper extends ViewWrapper {
    public ImageWrapper(RemoteViewsBase views, int viewId) {
        super(views, viewId);
    }

    public void setTint(int color) {
        // The method name must match an ImageView method that takes an int, or applying the views
        // fails.
        views.setInt(viewId, "setColorFilter", color);
    }

    public void setAlpha(int alpha) {
        // setImageAlpha takes 0 (clear) to 255 (opaque).
        views.setInt(viewId, "setImageAlpha", alpha);
    }

    public void setImageResource(int resId) {
        views.setImageViewResource(viewId, resId);
    }
}
