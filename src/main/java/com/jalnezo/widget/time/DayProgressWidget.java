/*
 * Shows how far today has run. bind computes the whole percent since midnight and writes the date
 * and that percent. It also feeds a 0 to 100 progress bar with a stored thickness and a template
 * colour 0 tint.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ColorOptionFeature;
import unnamed.DesignTabsFragment;
import unnamed.FontFeature;
import unnamed.ProgressFeature;
import unnamed.RemoteViewsBase;
import unnamed.SquareGravityFeature;
import unnamed.StyleContext;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** How much of today has passed: the date, the share and a bar as thick as the stored progress_1 in dp. */
@WidgetInfo(widgetName = "今日进度",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 743,
        searchId = 1743,
        widgetDescription = "今天已过去多少",
        tags = {"进度", "时间"})
@WidgetDesign(DesignTabsFragment.class)
public class DayProgressWidget extends TimeTextWidget {

    public DayProgressWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void bind(RemoteViewsBase views, StyleContext style) {
        long now = System.currentTimeMillis();
        // Integer division rounds down: at 18:00, 64,800,000 ms × 100 / 86,400,000 gives 75.
        int percent = (int) ((now - startOfToday()) * 100 / TimeUnit.DAYS.toMillis(1));
        // Locale.ROOT keeps the month-day digits independent of the device language.
        FontFeature.setText(views, R.id.title_tv, new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date(now)), style, 16);
        FontFeature.setText(views, R.id.main_tv, percent + "%", style, 16);
        // Made visible here, whatever the layout's default.
        views.setViewVisibility(R.id.progress_bar, View.VISIBLE);
        views.setProgressBar(R.id.progress_bar, 100, percent, false);
        // The bar height is the stored progress in dp, default 14.
        views.setViewLayoutHeight(R.id.progress_bar, ProgressFeature.readProgress(style.config, 14), TypedValue.COMPLEX_UNIT_DIP);
        views.setColorStateList(R.id.progress_bar, "setProgressTintList",
                ColorStateList.valueOf(ColorOptionFeature.getTemplateColor(style.config, 0, 0xFF1E88E5)));
        // Square gravity places the content block.
        views.setInt(R.id.content_layout, "setGravity", SquareGravityFeature.getGravity(style.config));
    }
}
