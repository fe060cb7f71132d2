/*
 * Wraps a RemoteViewsBase view by its id, adding nothing to ViewWrapper.
 */
package unnamed;

/** A view that other RemoteViews are added into. */
public class ContainerWrapper extends ViewWrapper {
    public ContainerWrapper(RemoteViewsBase views, int viewId) {
        super(views, viewId);
    }
}
