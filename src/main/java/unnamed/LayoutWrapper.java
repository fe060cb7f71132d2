package unnamed;

/** A layout of a widget's views. */
public class LayoutWrapper extends ViewWrapper {
    public LayoutWrapper(RemoteViewsBase views, int viewId) {
        super(views, viewId);
    }

    public void setGravity(int gravity) {
        views.setInt(viewId, "setGravity", gravity);
    }
}
