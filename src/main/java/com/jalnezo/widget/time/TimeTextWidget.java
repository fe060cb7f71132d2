/*
 * Shared frame for the time widgets. buildRemoteViews inflates the time-text layout, renders the
 * background into it, calls the subclass's bind to fill the texts, and only then sets the click
 * target. startOfToday and daysBetween give subclasses a day count that ignores the current time
 * of day.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundViews;
import unnamed.DisplayUtils;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.TouchActionFeature;

/**
 * Base of the time widgets that show a title, a large figure and a line under it on their
 * background; a tap runs the stored touch action.
 */
public abstract class TimeTextWidget extends RemoteViewsHost {

    public TimeTextWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /** The background's corners when ShapeFeature stores none. */
    public boolean rounded() {
        return true;
    }

    /**
     * Fills title_tv, main_tv and sub_tv of the time-text layout; called after the background is
     * already in place.
     */
    public abstract void bind(RemoteViewsBase views, StyleContext style);

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_time_text);
        BackgroundViews background = new BackgroundViews(this, style, false, rounded());
        background.renderer.render(style);
        // Cleared so a redraw replaces the background instead of adding a second one.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        bind(views, style);
        views.setClickIntent(R.id.parent_layout, new Intent());
        return views;
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // A missing or empty stored action makes a tap do nothing.
        String launch = getConfig().getString(TouchActionFeature.KEY, null);
        if (!TextUtils.isEmpty(launch)) {
            DisplayUtils.launch(context, launch);
        }
    }

    /**
     * Local midnight of the current day in the device's zone, in epoch milliseconds.
     */
    public static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /** Whole days from the first midnight to the second, e.g. from 1 March to 3 March gives 2. */
    public static long daysBetween(long from, long to) {
        // Rounded rather than truncated, so a day shortened or lengthened by a clock change still
        // counts as one: 47 hours is 1.96 days and gives 2.
        return Math.round((double) (to - from) / TimeUnit.DAYS.toMillis(1));
    }
}
