/*
 * Builds the clock widget. The background is rendered into bg_layout. bind then fills a TextClock
 * with the format, time zone, colour and size from style.config, and gives the content layout its
 * padding and gravity. The whole parent is made clickable.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

import unnamed.BackgroundViews;
import unnamed.DensityUtils;
import unnamed.GravityFeature;
import unnamed.ProgressFeature;
import unnamed.RemoteViewsBase;
import unnamed.SettingsTabsFragment;
import unnamed.StyleContext;
import unnamed.TextColorHelper;
import unnamed.TimeZoneFeature;
import unnamed.ToggleFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** A clock in 12 or 24 hours (boolean_1), padded by progress_1 dp; placed by the square gravity. */
@WidgetInfo(widgetName = "时钟",
        previewWidth = 2,
        previewHeight = 1,
        widgetId = 747,
        searchId = 1747,
        widgetDescription = "12或24小时制的时钟",
        tags = {"时钟", "时间"})
@WidgetDesign(SettingsTabsFragment.class)
public class ClockWidget extends TimeTextWidget {

    public ClockWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_time_clock);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        // Cleared so a rebuild keeps only one background layer.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        bind(views, style);
        views.setClickIntent(R.id.parent_layout, new Intent());
        return views;
    }

    @Override
    public void bind(RemoteViewsBase views, StyleContext style) {
        // The toggle, off by default, picks 24-hour HH:mm; otherwise the clock uses 12-hour time
        // with AM/PM.
        String format = ToggleFeature.get(style.config, false) ? "HH:mm" : "hh:mm a";
        views.setCharSequence(R.id.clock_tc, "setFormat12Hour", format);
        // Both formats get the same pattern, so the clock ignores the device's 24-hour setting.
        views.setCharSequence(R.id.clock_tc, "setFormat24Hour", format);
        views.setString(R.id.clock_tc, "setTimeZone", TimeZoneFeature.get(style.config));
        views.setTextColor(R.id.clock_tc, TextColorHelper.getTextColor(style));
        // Fixed at 32 dp, not taken from the style.
        views.setTextViewTextSize(R.id.clock_tc, TypedValue.COMPLEX_UNIT_DIP, 32);
        // The stored progress is the padding in dp, default 0, turned into pixels for
        // setViewPadding.
        int padding = (int) DensityUtils.dpToPx(context, ProgressFeature.readProgress(style.config, 0));
        views.setViewPadding(R.id.content_layout, padding, padding, padding, padding);
        // Centred unless a gravity is stored.
        views.setInt(R.id.content_layout, "setGravity", GravityFeature.readGravity(style.config, Gravity.CENTER));
    }
}
