/*
 * Draws a 7 by 4 grid of the last 28 days, each cell coloured by that day's network traffic.
 * loadCells asks Android's NetworkStatsManager for each day's Wi-Fi plus mobile bytes. It then
 * maps every day, against the busiest one, to an index into COLORS. A grid adapter turns those
 * cells into remote views, and a tap opens the system panel screen for this widget id.
 */
package com.jalnezo.widget.system.panel;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.system.panel.activity.SystemPanelActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.BackgroundViews;
import unnamed.GridLayout;
import unnamed.NetworkStatsItem;
import unnamed.NetworkStatsRemoteViewsFactory;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StatsRecord;
import unnamed.StyleContext;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** A grid of the last four weeks, one cell a day, coloured by the day's network use. */
@WidgetInfo(widgetName = "流量统计",
        previewWidth = 4,
        previewHeight = 2,
        widgetId = 601,
        searchId = 1601,
        widgetDescription = "近28天每天的流量",
        tags = {"流量", "系统"})
@WidgetDesign(SystemPanelDesign.class)
public class NetworkStatsWidget extends RemoteViewsHost {
    /** Cell colours, from a day without use to the busiest days. */
    public static final String[] COLORS = {"#EBEDF0", "#9BE9A8", "#40C463", "#30A14E", "#216E39"};
    // COLUMNS times ROWS sets how many days are loaded: 7 × 4 = 28.
    public static final int COLUMNS = 7;
    public static final int ROWS = 4;

    public NetworkStatsWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_system_panel_network_stats);
        // Cleared first: a redraw re-applies onto the shown views, which would stack another.
        views.removeAllViews(R.id.bg_layout);
        // The panel's background is the brand's panel, else (brand_panel_bg "bg") the user's background.
        boolean brand = "brand".equals(style.config.get("brand_panel_bg", String.class, "brand"));
        views.setInt(R.id.bg_layout, "setBackgroundResource", brand ? R.drawable.appwidget_system_panel_brand_bg : 0);
        if (!brand) {
            BackgroundViews background = new BackgroundViews(this, style, false, true);
            background.renderer.render(style);
            views.addView(R.id.bg_layout, background);
        }
        // Loaded again on every build, so the grid always ends at the current day.
        List<NetworkStatsItem> cells = loadCells();
        GridLayout<NetworkStatsItem> grid = new GridLayout<>(this, new NetworkStatsRemoteViewsFactory(this, cells, COLORS), COLUMNS, ROWS);
        grid.bindItems(cells);
        views.removeAllViews(R.id.grid_box);
        views.addView(R.id.grid_box, grid);
        views.setClickIntent(R.id.parent_layout, new Intent());
        return views;
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // The new-task flag lets the start work from a context that is not an activity; the widget
        // id tells the panel whose configuration to change.
        context.startActivity(new Intent(context, SystemPanelActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The days, oldest first, from Android's network statistics; empty when it gives none. */
    public List<NetworkStatsItem> loadCells() {
        List<NetworkStatsItem> cells = new ArrayList<>();
        NetworkStatsManager manager = context.getSystemService(NetworkStatsManager.class);
        if (manager == null) {
            return cells;
        }
        Calendar day = Calendar.getInstance();
        // Truncated to midnight so every cell covers one whole calendar day.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Moves back 27 days (1 - 28), so the first cell starts 27 midnights ago and the last one
        // is today, oldest first.
        day.add(Calendar.DAY_OF_MONTH, 1 - ROWS * COLUMNS);
        long[] bytes = new long[ROWS * COLUMNS];
        long max = 0;
        try {
            for (int i = 0; i < bytes.length; i++) {
                NetworkStatsItem item = new NetworkStatsItem();
                item.startTime = day.getTimeInMillis();
                // Stepping the calendar by a day, rather than adding 24 hours, keeps each end at
                // the next midnight, even on days with a clock change.
                day.add(Calendar.DAY_OF_MONTH, 1);
                item.endTime = day.getTimeInMillis();
                // Wi-Fi and mobile traffic are summed; max tracks the busiest day so colours can
                // be assigned once all days are known.
                bytes[i] = total(manager, ConnectivityManager.TYPE_WIFI, item) + total(manager, ConnectivityManager.TYPE_MOBILE, item);
                max = Math.max(max, bytes[i]);
                cells.add(item);
            }
        } catch (RemoteException | RuntimeException e) {
            // No statistics service, or no permission to read it.
            return new ArrayList<>();
        }
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).colorIndex = colorIndex(bytes[i], max);
        }
        return cells;
    }

    private static long total(NetworkStatsManager manager, int type, StatsRecord day) throws RemoteException {
        // Counts received plus transmitted bytes over the span; a null bucket counts as 0.
        NetworkStats.Bucket bucket = manager.querySummaryForDevice(type, null, day.startTime, day.endTime);
        return bucket == null ? 0 : bucket.getRxBytes() + bucket.getTxBytes();
    }

    /** 0 for a day without use, else 1 to COLORS.length - 1 by its share of the busiest day. */
    public static int colorIndex(long bytes, long max) {
        // Scales into 1..4 and rounds up, so any use gets at least colour 1. With max 1000, 1 byte
        // gives ceil(0.004) = 1, 500 gives 2 and 1000 gives 4. When max is 0 every day is 0, and
        // the zero branch means no division by zero.
        return bytes == 0 ? 0 : (int) Math.ceil(bytes * (COLORS.length - 1) / (double) max);
    }
}
