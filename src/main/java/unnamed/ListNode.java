/*
 * Wraps a list view id of a RemoteViewsBase so the list can be scrolled.
 */
package unnamed;

/** A ListView of a widget's views, filled by the widget's list adapter (RemoteViewsBase.setListTag). */
public class ListNode extends ViewWrapper {
    public ListNode(RemoteViewsBase views, int viewId) {
        super(views, viewId);
    }

    /** Scrolls the list to the row. */
    public void setPosition(int position) {
        // Recorded as a scroll request, which takes effect when the views are applied.
        views.setScrollPosition(viewId, position);
    }
}
