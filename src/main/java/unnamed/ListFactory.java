/*
 * Serves both as a RemoteViewsFactory and as a BaseAdapter, so one ListAdapterBase builds rows for
 * a home-screen collection and for an in-app ListView. refresh() replaces the rows wholesale, and
 * onDataSetChanged calls it. Every row view comes from adapter.createItemView. The in-app getView
 * inflates that RemoteViews with apply().
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a ListAdapterBase: as the factory of WidgetListService for the home screen, and as
 * the adapter of a ListView of the app's own screens.
 */
public class ListFactory<T> extends BaseAdapter implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    /** The widget whose settings the rows are loaded with, each time; null: the given style stays. */
    private final RemoteViewsHost host;
    private final ListAdapterBase<T> adapter;
    private ItemContext itemContext;
    /**
     * Stays empty until the first refresh(). The home screen calls onDataSetChanged before reading
     * rows, but an in-app user must call refresh() itself.
     */
    private List<T> items = new ArrayList<>();

    public ListFactory(StyleContext style, ListAdapterBase<T> adapter) {
        this(style, null, adapter);
    }

    public ListFactory(RemoteViewsHost host, ListAdapterBase<T> adapter) {
        this(host.getStyleContext(), host, adapter);
    }

    private ListFactory(StyleContext style, RemoteViewsHost host, ListAdapterBase<T> adapter) {
        this.context = style.context;
        this.host = host;
        this.adapter = adapter;
        this.itemContext = new ItemContext(style);
    }

    /** Loads the rows again. */
    public void refresh() {
        // With a host, the style is read again on every refresh, so changed widget settings or
        // night mode reach the rows. Without a host, the constructor's style is kept.
        if (host != null) {
            itemContext = new ItemContext(host.getStyleContext());
        }
        items = adapter.loadItems(itemContext);
        // This is what redraws an in-app ListView; the home-screen path reloads through
        // onDataSetChanged instead.
        notifyDataSetChanged();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        refresh();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Every row uses the itemContext of the latest refresh.
        return adapter.createItemView(itemContext, position, items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // apply inflates the RemoteViews against parent. convertView is never reused, so each call
        // builds a new view.
        return getViewAt(position).apply(context, parent);
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the home screen show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and hasStableIds is false, so rows are not tracked across refreshes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
