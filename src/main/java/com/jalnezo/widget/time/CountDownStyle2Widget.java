/*
 * Fills the second count-down style through bind. The title comes from the stored text content or
 * a default string. The days between the start of today and the stored target are drawn large in
 * template colour 0. An optional square view is shown when enabled.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.ColorOptionFeature;
import unnamed.DesignTimerTabsFragment;
import unnamed.FontFeature;
import unnamed.FontSizeFeature;
import unnamed.RemoteViewsBase;
import unnamed.SquareFeature;
import unnamed.StyleContext;
import unnamed.TextContentFeature;
import unnamed.TimerFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** The count-down's second style: its text, and the days left in the template colour. */
@WidgetInfo(widgetName = "倒计时#2",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 745,
        searchId = 1745,
        widgetDescription = "一句话和剩余天数",
        tags = {"倒计时", "时间"})
@WidgetDesign(DesignTimerTabsFragment.class)
public class CountDownStyle2Widget extends TimeTextWidget {

    public CountDownStyle2Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public boolean rounded() {
        return false;
    }

    @Override
    public void bind(RemoteViewsBase views, StyleContext style) {
        // Long.MIN_VALUE marks an unset target, which shows "--" instead of a count.
        long target = TimerFeature.get(style.config, TimerFeature.KEY, Long.MIN_VALUE);
        FontFeature.setText(views, R.id.title_tv, TextContentFeature.get(style.config,
                context.getString(R.string.we_are_in_this_together)), style, 22);
        FontFeature.setText(views, R.id.main_tv, target == Long.MIN_VALUE ? "--"
                : String.valueOf(daysBetween(startOfToday(), target)), style, 22);
        // Double the stored font size, default 22, so 22 gives 44 dp.
        views.setTextViewTextSize(R.id.main_tv, TypedValue.COMPLEX_UNIT_DIP, FontSizeFeature.get(style.config, 22) * 2);
        views.setTextColor(R.id.main_tv, ColorOptionFeature.getTemplateColor(style.config, 0, 0xFF1E88E5));
        // Hidden unless the square option is on; it is off by default.
        views.setViewVisibility(R.id.square, SquareFeature.get(style.config, false) ? View.VISIBLE : View.GONE);
    }
}
