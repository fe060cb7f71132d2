/*
 * Keeps the timers as an array under one config key, read through getTimeList and written through
 * saveTimeList. buildRemoteViews draws the background, then at most MAX_ROWS rows, each a title
 * and a day count from getDaysText. The empty note shows only when no timer is stored. A tap opens
 * the add-timer screen.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.activity.WidgetScreenActivity;
import com.jalnezo.widget.time.bean.TimeListItem;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AddTimerDialogFragment;
import unnamed.BackgroundDesign;
import unnamed.BackgroundViews;
import unnamed.ConfigStore;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** The timer list: a row per timer of time_list with the days to (or since) its target; a tap adds one. */
@WidgetInfo(widgetName = "倒数日",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 701,
        searchId = 1701,
        widgetDescription = "离目标时间还有几天",
        tags = {"时间", "倒数日"})
@WidgetDesign(BackgroundDesign.class)
public class ListTimeWidget extends RemoteViewsHost {
    // Config key of the stored TimeListItem array, shared by every reader and writer of the list.
    public static final String KEY_TIME_LIST = "time_list";
    // Rows drawn at most; later timers stay stored but are not shown.
    public static final int MAX_ROWS = 4;

    public ListTimeWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    // Copied into an ArrayList because Arrays.asList is fixed-size and callers may add to or
    // remove from the result. With nothing stored, the default empty array gives an empty list.
    public static List<TimeListItem> getTimeList(ConfigStore store) {
        return new ArrayList<>(Arrays.asList(store.get(KEY_TIME_LIST, TimeListItem[].class, new TimeListItem[0])));
    }

    public static void saveTimeList(ConfigStore store, List<TimeListItem> timeList) {
        store.put(KEY_TIME_LIST, timeList);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_time_list);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        // Cleared first: a redraw re-applies onto the shown views, which would stack another.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        List<TimeListItem> timeList = getTimeList(style.config);
        int textColor = style.night ? Color.WHITE : Color.BLACK;
        // Cleared for the same reason as the background, so a redraw does not append rows after
        // the old ones.
        views.removeAllViews(R.id.time_list);
        // With six timers, rows 0 to 3 are drawn and the empty note stays hidden.
        for (int i = 0; i < timeList.size() && i < MAX_ROWS; i++) {
            RemoteViewsBase row = new RemoteViewsBase(this, R.layout.appwidget_time_list_item);
            row.setTextViewText(R.id.time_item_title, timeList.get(i).getTitle());
            row.setTextColor(R.id.time_item_title, textColor);
            row.setTextViewText(R.id.time_item_days, getDaysText(timeList.get(i).getTarget()));
            views.addView(R.id.time_list, row);
        }
        // Tests the whole stored list, not just the drawn rows.
        views.setViewVisibility(R.id.empty_tv, timeList.isEmpty() ? View.VISIBLE : View.GONE);
        views.setClickIntent(R.id.parent_layout, new Intent());
        return views;
    }

    /** Whole days from today to the target's day: "N days left", or "N days ago" once past. */
    public String getDaysText(long target) {
        // The target's local calendar day in the device's zone, so its time of day is dropped.
        LocalDate day = Instant.ofEpochMilli(target).atZone(ZoneId.systemDefault()).toLocalDate();
        // Counts calendar days: a target of tomorrow 08:00 gives 1, any time today gives 0, and
        // yesterday gives -1.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), day);
        // Zero counts as "left"; a negative count is negated, so yesterday reads as 1 day passed.
        return days >= 0 ? context.getString(R.string.time_days_left, days) : context.getString(R.string.time_days_passed, -days);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an activity.
        context.startActivity(WidgetScreenActivity.intent(context, widgetId, AddTimerDialogFragment.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
