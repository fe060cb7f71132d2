package com.jalnezo.widget.quick.start;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.TouchActionFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** A grid of the chosen apps (quick_ids), two rows of app_columns; a tap opens the app. */
@WidgetInfo(widgetName = "宫格快启",
        previewWidth = 4,
        previewHeight = 2,
        widgetId = 602,
        searchId = 1602,
        widgetDescription = "一格一个应用，点击打开",
        tags = {"快捷", "启动"})
@WidgetDesign(DesignTabs.class)
public class GridQuickStartWidget extends RemoteViewsHost {
    public static final int ROWS = 2;

    public GridQuickStartWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_quick_start);
        BackgroundViews background = new BackgroundViews(this, style, false, false);
        background.renderer.render(style);
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        List<String> apps = new ArrayList<>(AppShortcutFeature.get(style.config));
        if (AppSortFeature.get(style.config) == 1) {
            apps.sort((a, b) -> TouchActionFeature.label(context, a).compareTo(TouchActionFeature.label(context, b)));
        }
        boolean hideLabel = AppHideFeature.get(style.config, false);
        GridLayout<String> grid = new GridLayout<>(this, (position, pkg) -> cell(pkg, position, style, hideLabel),
                AppDrawerFeature.get(style.config), ROWS);
        grid.bindItems(apps);
        views.removeAllViews(R.id.grid_box);
        views.addView(R.id.grid_box, grid);
        return views;
    }

    /** The app's icon and label, opening the app; none for an empty slot or an app not installed. */
    public RemoteViews cell(String pkg, int position, StyleContext style, boolean hideLabel) {
        PackageManager pm = context.getPackageManager();
        Intent launch = pkg == null ? null : pm.getLaunchIntentForPackage(pkg);
        if (launch == null) {
            return null;
        }
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_quick_start_grid_cell);
        try {
            views.setImageViewBitmap(R.id.cell_img, toBitmap(pm.getApplicationIcon(pkg)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        FontFeature.setText(views, R.id.cell_label, TouchActionFeature.label(context, pkg), style, 14);
        views.setViewVisibility(R.id.cell_label, hideLabel ? View.GONE : View.VISIBLE);
        views.setOnClickPendingIntent(R.id.cell_layout, PendingIntent.getActivity(context, position, launch, PendingIntent.FLAG_IMMUTABLE));
        return views;
    }

    private static Bitmap toBitmap(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
