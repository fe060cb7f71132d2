/*
 * The contract that ListFactory drives: loadItems supplies the rows' data, and createItemView
 * builds one row's views.
 */
package unnamed;

import java.util.List;

/** The rows of a widget's list: loads their data and builds the views of each. */
public abstract class ListAdapterBase<T> {

    public abstract List<T> loadItems(ItemContext itemContext);

    public abstract RemoteViewsBase createItemView(ItemContext itemContext, int position, T item);

    /** How many kinds of row views createItemView builds. */
    public int getViewTypeCount() {
        // Must cover every layout createItemView can return; subclasses with several row layouts
        // override it.
        return 1;
    }
}
