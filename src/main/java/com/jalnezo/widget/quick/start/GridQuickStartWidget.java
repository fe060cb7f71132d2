/*
 * Shows a grid of launch icons for the chosen apps, or a tip view for users without VIP.
 * buildRemoteViews loads the settings into quickIds, hideLabel and style. It then builds ROWS ×
 * columns cell descriptors and hands them to a QuickStartGrid with this widget as renderer, so
 * renderItem reads the fields set here. Each cell maps to one slot in quickIds. A slot past the
 * list's end, or one whose package has no launch intent, stays empty.
 */
package com.jalnezo.widget.quick.start;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDrawerFeature;
import unnamed.AppHideFeature;
import unnamed.AppShortcutFeature;
import unnamed.AppSortFeature;
import unnamed.BackgroundViews;
import unnamed.DesignTabs;
import unnamed.FontFeature;
import unnamed.GridLayout;
import unnamed.GridQuickStartCallback;
import unnamed.QuickStartGrid;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.TouchActionFeature;
import unnamed.VipChecker;
import unnamed.VipTipRemoteViews;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** A grid of the chosen apps (quick_ids), two rows of app_columns; a tap opens the app. Needs VIP. */
@WidgetInfo(widgetName = "宫格快启",
        previewWidth = 4,
        previewHeight = 2,
        widgetId = 602,
        searchId = 1602,
        widgetDescription = "一格一个应用，点击打开",
        tags = {"快捷", "启动"})
@WidgetDesign(DesignTabs.class)
public class GridQuickStartWidget extends RemoteViewsHost implements GridLayout.ItemRenderer<GridQuickStartCallback> {
    public static final int ROWS = 2;
    // Set by each buildRemoteViews and read by renderItem. It starts empty, so cells rendered
    // before the first build are all empty.
    private List<String> quickIds = new ArrayList<>();
    private boolean hideLabel;
    private StyleContext style;

    public GridQuickStartWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        if (!VipChecker.isVip(context)) {
            return new VipTipRemoteViews(this);
        }
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_quick_start_grid);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        // Cleared first: a redraw re-applies onto the shown views, which would stack another.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        this.style = style;
        // Copied so the sort below does not change the list that the setting returned.
        quickIds = new ArrayList<>(AppShortcutFeature.get(style.config));
        // Sort mode 1 orders the apps by label with a case-sensitive string compare. Other modes
        // keep the chosen order.
        if (AppSortFeature.get(style.config) == 1) {
            quickIds.sort((a, b) -> TouchActionFeature.label(context, a).compareTo(TouchActionFeature.label(context, b)));
        }
        hideLabel = AppHideFeature.get(style.config, false);
        int spanCount = AppDrawerFeature.get(style.config);
        // 4 dp in pixels, e.g. 12 at density 3.0.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        List<GridQuickStartCallback> cells = new ArrayList<>();
        // Row-major order: with 4 columns the cells run (0,0) to (3,0), then (0,1) to (3,1), eight
        // in all.
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < spanCount; column++) {
                cells.add(new GridQuickStartCallback(this, column, row, spanCount, padding));
            }
        }
        QuickStartGrid<GridQuickStartCallback> grid = new QuickStartGrid<>(this, this, spanCount, ROWS);
        grid.bindItems(cells);
        views.removeAllViews(R.id.grid_box);
        views.addView(R.id.grid_box, grid);
        return views;
    }

    /** The cell's app icon, opening the app; an empty slot stays empty. */
    @Override
    public RemoteViews renderItem(int position, GridQuickStartCallback cell) {
        // Row-major slot index: row 1, column 2 with spanCount 4 gives slot 6, the seventh chosen
        // app.
        int slot = cell.row * cell.spanCount + cell.column;
        String pkg = slot < quickIds.size() ? quickIds.get(slot) : "";
        PackageManager pm = context.getPackageManager();
        Intent launch = pkg.isEmpty() ? null : pm.getLaunchIntentForPackage(pkg);
        // Covers an empty slot as well as a package with no launcher activity or one that is no
        // longer installed.
        if (launch == null) {
            return null;
        }
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_quick_start_grid_cell);
        views.setViewPadding(R.id.cell_img, cell.padding, cell.padding, cell.padding, cell.padding);
        ResolveInfo app = pm.resolveActivity(launch, 0);
        // Falls back to the default icon when the launch intent resolves to no activity.
        views.setImageViewBitmap(R.id.cell_img, toBitmap(app != null ? app.loadIcon(pm) : pm.getDefaultActivityIcon()));
        FontFeature.setText(views, R.id.cell_label, TouchActionFeature.label(context, pkg), style, 14);
        views.setViewVisibility(R.id.cell_label, hideLabel ? View.GONE : View.VISIBLE);
        views.setOnClickPendingIntent(R.id.cell_layout, PendingIntent.getActivity(context, slot, launch, PendingIntent.FLAG_IMMUTABLE));
        return views;
    }

    private static Bitmap toBitmap(Drawable icon) {
        // Drawables without an intrinsic size report -1. Each side is clamped to at least 1 pixel,
        // because createBitmap rejects a size of zero or below.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
