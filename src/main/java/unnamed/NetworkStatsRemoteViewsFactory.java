/*
 * Renders one grid cell as a RemoteViews whose image is tinted with a per-cell color. The index
 * picks the stats entry from cells, and that entry's colorIndex picks a color string from colors.
 * A null cell yields null.
 */
package unnamed;

import android.graphics.Color;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.system.panel.NetworkStatsWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class NetworkStatsRemoteViewsFactory implements GridLayout.ItemRenderer {
    public final NetworkStatsWidget widget;
    public final List cells;
    public final String[] colors;

    @Override
    public final RemoteViews renderItem(int index, Object item) {
        NetworkStatsWidget widget = this.widget;
        List<NetworkStatsItem> cells = this.cells;
        String[] colors = this.colors;
        GridCell cell = (GridCell) item;
        Objects.requireNonNull(widget);
        // A null cell renders nothing, and the shown lookups are never reached.
        if (cell == null) {
            return null;
        } else {
            // The cell object is only null-checked. The data comes from cells at the same index,
            // so both lists must line up.
            NetworkStatsItem entry = cells.get(index);
            String color = colors[entry.colorIndex];
            RemoteViewsBase remoteViews = new RemoteViewsBase(widget, R.layout.appwidget_system_panel_network_stats_hotli_cell);
            Map<Integer, ViewWrapper> wrappers = new HashMap<>();
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // every color string must be valid.
            int paintColor = Color.parseColor(color);
            ImageWrapper imgWrapper = new ImageWrapper(remoteViews, R.id.img);
            wrappers.put(R.id.img, imgWrapper);
            imgWrapper.setTint(paintColor);
            return remoteViews;
        }
    }

    public NetworkStatsRemoteViewsFactory(NetworkStatsWidget widget, List cells, String[] colors) {
        this.widget = widget;
        this.cells = cells;
        this.colors = colors;
    }
}
