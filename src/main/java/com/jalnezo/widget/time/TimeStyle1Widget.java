/*
 * Draws the days counted from the stored timer date as a large coloured figure over a body picture
 * chosen by key. When no date is stored, counting starts from this year's 1 January, which
 * newYearsDay computes. The day counting itself comes from TimeTextWidget.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.Calendar;

import unnamed.ColorOptionFeature;
import unnamed.DesignTimeStyleTabsFragment;
import unnamed.FontFeature;
import unnamed.RemoteViewsBase;
import unnamed.StyleContext;
import unnamed.TimeBodyBgPicker;
import unnamed.TimerFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** Time style 1: the days since the timer's date, new year's day by default, on a paper body. */
@WidgetInfo(widgetName = "时间#1",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 746,
        searchId = 1746,
        widgetDescription = "从新年起已过去的天数",
        tags = {"时间", "计时"})
@WidgetDesign(DesignTimeStyleTabsFragment.class)
public class TimeStyle1Widget extends TimeTextWidget {
    // Config key of the body picture; its value is a key of TimeBodyBgPicker.bgResByKey, or "grid"
    // when unset.
    public static final String KEY_BODY_BG = "time_style_1_body_bg";

    public TimeStyle1Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    public static long newYearsDay() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Runs after the year is read and wipes the current hour, minutes, seconds and
        // milliseconds. The result is then local midnight of 1 January, not that date at the
        // present time of day.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar.getTimeInMillis();
    }

    @Override
    public void bind(RemoteViewsBase views, StyleContext style) {
        // On 3 January with no stored date, counting from 1 January to today's midnight gives 2.
        long since = TimerFeature.get(style.config, TimerFeature.KEY, newYearsDay());
        views.setViewVisibility(R.id.body_img, View.VISIBLE);
        views.setImageViewResource(R.id.body_img, TimeBodyBgPicker.bgResByKey.get(style.config.getString(KEY_BODY_BG, "grid")));
        FontFeature.setText(views, R.id.main_tv, String.valueOf(daysBetween(since, startOfToday())), style, 62);
        // The figure and the "days" line share template colour 0, with the same blue default.
        views.setTextColor(R.id.main_tv, ColorOptionFeature.getTemplateColor(style.config, 0, 0xFF1E88E5));
        views.setTextViewText(R.id.sub_tv, context.getString(R.string.time_days));
        views.setTextColor(R.id.sub_tv, ColorOptionFeature.getTemplateColor(style.config, 0, 0xFF1E88E5));
    }
}
