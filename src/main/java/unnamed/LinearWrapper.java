/*
 * A LinearLayout type over LayoutWrapper that adds no calls of its own.
 */
package unnamed;

/** A LinearLayout of a widget's views. */
public class LinearWrapper extends LayoutWrapper {
    public LinearWrapper(RemoteViewsBase views, int viewId) {
        super(views, viewId);
    }
}
