/*
 * Only narrows GridLayout's cell type to implementers of Callback and passes the host, renderer
 * and grid size through; Callback declares nothing.
 */
package unnamed;

/** The quick-start widget's grid of app cells; each cell is bound with a Callback. */
public class QuickStartGrid<T extends QuickStartGrid.Callback> extends GridLayout<T> {
    public QuickStartGrid(RemoteViewsHost host, ItemRenderer<T> renderer, int columns, int rows) {
        super(host, renderer, columns, rows);
    }

    /** What a cell is bound with. */
    public interface Callback {
    }
}
