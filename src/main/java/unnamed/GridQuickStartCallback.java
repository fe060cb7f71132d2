/*
 * Holds a GridQuickStartWidget together with column, row, span count and padding values as final
 * fields fixed at construction. The class declares no methods beyond its constructor.
 */
package unnamed;

import com.jalnezo.widget.quick.start.GridQuickStartWidget;

public final class GridQuickStartCallback implements QuickStartGrid.Callback {
    public final GridQuickStartWidget widget;

    public final int column;

    public final int row;

    public final int spanCount;

    public final int padding;

    public GridQuickStartCallback(GridQuickStartWidget widget, int column, int row, int spanCount, int padding) {
        this.widget = widget;
        this.column = column;
        this.row = row;
        this.spanCount = spanCount;
        this.padding = padding;
    }

}
