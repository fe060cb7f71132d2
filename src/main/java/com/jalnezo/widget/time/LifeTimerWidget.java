/*
 * Fills the time-text layout with the days lived. It reads the stored birthday, counts whole days
 * from it to today's local midnight, and shows that figure large between a title line and a "days"
 * line. With no birthday stored, the figure reads "--".
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;

import unnamed.FontFeature;
import unnamed.FontSizeFeature;
import unnamed.RemoteViewsBase;
import unnamed.StyleContext;
import unnamed.TimerFeature;
import unnamed.ToolListFragment;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** The life timer: the days lived since the birthday set as the timer's date. */
@WidgetInfo(widgetName = "人生计时",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 748,
        searchId = 1748,
        widgetDescription = "珍惜时间",
        tags = {"时间", "计时"})
@WidgetDesign(ToolListFragment.class)
public class LifeTimerWidget extends TimeTextWidget {

    public LifeTimerWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void bind(RemoteViewsBase views, StyleContext style) {
        // Long.MIN_VALUE marks "no date stored", so the check below catches it and it is never
        // counted as a date.
        long birthday = TimerFeature.get(style.config, TimerFeature.KEY, Long.MIN_VALUE);
        FontFeature.setText(views, R.id.title_tv, context.getString(R.string.time_lived), style, 12);
        FontFeature.setText(views, R.id.main_tv, birthday == Long.MIN_VALUE ? "--"
                : String.valueOf(daysBetween(birthday, startOfToday())), style, 12);
        // The figure is three times the font size FontSizeFeature gives for this config, in dp: a
        // size of 14 makes it 42dp.
        views.setTextViewTextSize(R.id.main_tv, TypedValue.COMPLEX_UNIT_DIP, FontSizeFeature.get(style.config, 12) * 3);
        FontFeature.setText(views, R.id.sub_tv, context.getString(R.string.time_days), style, 12);
    }
}
