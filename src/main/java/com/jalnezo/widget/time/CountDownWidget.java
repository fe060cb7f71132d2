/*
 * Fills the count-down widget through bind. It sets a title from the custom widget argument or the
 * count_down string. It then shows the number of days from today's start to the target stored
 * under create_time, and a days label. All of it is placed by the square gravity.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;

import unnamed.CustomWidgetArgs;
import unnamed.DesignTimerTabsFragment;
import unnamed.FontFeature;
import unnamed.FontSizeFeature;
import unnamed.RemoteViewsBase;
import unnamed.SquareGravityFeature;
import unnamed.StyleContext;
import unnamed.TimerFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** A count-down: its title and the days left to the target date. */
@WidgetInfo(widgetName = "倒计时",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 744,
        searchId = 1744,
        widgetDescription = "距离目标日期还有几天",
        tags = {"倒计时", "时间"})
@WidgetDesign(DesignTimerTabsFragment.class)
public class CountDownWidget extends TimeTextWidget {
    public static final String KEY_TARGET = "create_time";

    public CountDownWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void bind(RemoteViewsBase views, StyleContext style) {
        long target = TimerFeature.get(style.config, KEY_TARGET, Long.MIN_VALUE);
        // The stored font size, default 14; the number is drawn at three times it, so 14 gives 42
        // dp.
        int size = FontSizeFeature.get(style.config, 14);
        FontFeature.setText(views, R.id.title_tv, CustomWidgetArgs.get(style.config, context.getString(R.string.count_down)), style, 14);
        // An unset target, Long.MIN_VALUE, shows "--".
        FontFeature.setText(views, R.id.main_tv, target == Long.MIN_VALUE ? "--"
                : String.valueOf(daysBetween(startOfToday(), target)), style, 14);
        views.setTextViewTextSize(R.id.main_tv, TypedValue.COMPLEX_UNIT_DIP, size * 3);
        FontFeature.setText(views, R.id.sub_tv, context.getString(R.string.time_days), style, 14);
        // The square gravity setting places the whole content block.
        views.setInt(R.id.content_layout, "setGravity", SquareGravityFeature.getGravity(style.config));
    }
}
