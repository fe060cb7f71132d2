/*
 * Fills a widget's RemoteViews grid. The constructor picks a layout by column count, and bindItems
 * clears the grid and adds exactly rows × columns cells, asking the ItemRenderer for each one.
 * Cells past the end of the list get null data, and a null RemoteViews from the renderer is
 * replaced by an empty placeholder, so every cell is filled.
 */
package unnamed;

import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

public class GridLayout<T> extends RemoteViewsBase {
    public final ItemRenderer<T> adapter;
    public final int columns;
    public final int rows;

    /**
     * Counts 2 to 12 map to their own layouts. Any other value, including 1, 0 or a negative,
     * falls back to the _01 layout. For example, 13 columns gets layout _01 while bindItems still
     * adds 13 cells per row.
     */
    private static int layoutFor(int columnCount) {
        switch (columnCount) {
            case 2:  return R.layout.comm_view_auto_scaling_grid_layout_02;
            case 3:  return R.layout.comm_view_auto_scaling_grid_layout_03;
            case 4:  return R.layout.comm_view_auto_scaling_grid_layout_04;
            case 5:  return R.layout.comm_view_auto_scaling_grid_layout_05;
            case 6:  return R.layout.comm_view_auto_scaling_grid_layout_06;
            case 7:  return R.layout.comm_view_auto_scaling_grid_layout_07;
            case 8:  return R.layout.comm_view_auto_scaling_grid_layout_08;
            case 9:  return R.layout.comm_view_auto_scaling_grid_layout_09;
            case 10: return R.layout.comm_view_auto_scaling_grid_layout_10;
            case 11: return R.layout.comm_view_auto_scaling_grid_layout_11;
            case 12: return R.layout.comm_view_auto_scaling_grid_layout_12;
            default: return R.layout.comm_view_auto_scaling_grid_layout_01;
        }
    }

    public GridLayout(RemoteViewsHost context, ItemRenderer<T> adapter, int columns, int rows) {
        super(context, layoutFor(columns));
        this.adapter = adapter;
        this.columns = columns;
        this.rows = rows;
    }

    /**
     * The list may be shorter or longer than the grid. With 2 columns, 2 rows and 3 items,
     * positions 0 to 2 get items, position 3 gets null, and any items after index 3 are never
     * shown.
     */
    public void bindItems(List<T> list) {
        removeAllViews(R.id.grid_layout);
        int index = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                T datum = null;
                if (index < list.size()) {
                    datum = list.get(index);
                }

                // index advances row by row, so position = row * columns + column.
                RemoteViews itemViews = adapter.renderItem(index, datum);
                if (itemViews == null) {
                    itemViews = new RemoteViewsCompat(context, R.layout.comm_view_auto_scaling_grid_layout_empty, -1);
                }
                addView(R.id.grid_layout, itemViews);
                index++;
            }
        }

    }

    public interface ItemRenderer<T> {
        RemoteViews renderItem(int position, T itemData);
    }
}
