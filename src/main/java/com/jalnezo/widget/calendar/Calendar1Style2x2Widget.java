/*
 * Renders a 2x2 home-screen month calendar as remote views, with a header showing month and year
 * and buttons for the previous, current and next month. The month being shown lives in the host's
 * cache as "year" and a zero-based "month"; onClick changes it and calls refresh, and
 * buildRemoteViews reads it back, falling back to today. buildRemoteViews reads style settings
 * from the config and styles the header and button wrappers. It then fills the seven weekday
 * labels and places a grid of day cells from CalendarDataHelper into the calendar container. A
 * date-change receiver registered in onEnable and removed in onDisable refreshes the widget when
 * the day rolls over, so the current-day mark moves.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.BackgroundImageFeature;
import unnamed.BackgroundViews;
import unnamed.BroadcastHub;
import unnamed.CalendarDataHelper;
import unnamed.CalendarDay;
import unnamed.CalendarDesign;
import unnamed.CalendarItemRenderer;
import unnamed.ColorHelper;
import unnamed.ConfigStore;
import unnamed.ContainerWrapper;
import unnamed.CurrentDayColorFeature;
import unnamed.DisplayUtils;
import unnamed.ExtraTextSizeFeature;
import unnamed.GravityFeature;
import unnamed.GridLayout;
import unnamed.HighlightFeature;
import unnamed.ImageWrapper;
import unnamed.LayoutWrapper;
import unnamed.LinearWrapper;
import unnamed.MonthTextSizeFeature;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.SimpleDate;
import unnamed.SquareFeature;
import unnamed.StyleContext;
import unnamed.TextAlphaFeature;
import unnamed.TextColorHelper;
import unnamed.TextWrapper;
import unnamed.VipChecker;
import unnamed.ViewWrapper;
import unnamed.WeekStartFeature;
import unnamed.WeekTextSizeFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;
import unnamed.YearLabel;

@WidgetInfo(widgetName = "日历#3",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 115,
        searchId = 1115,
        previewViewApi = 24,
        widgetDescription = "",
        tags = {"日历", "日期"})
@WidgetDesign(CalendarDesign.class)
public class Calendar1Style2x2Widget extends RemoteViewsHost {
    // Ignores every other action that reaches it and refreshes only when the system date changes.
    public final BroadcastHub.Receiver dateChangeReceiver = new BroadcastHub.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                refresh();
            }
        }
    };

    public Calendar1Style2x2Widget(Context context, int bindWidgetId) {
        super(context, bindWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Steps the shown month back by one. The day is set to 10 before the cached month is
        // applied so that set() cannot roll over: on the 31st, setting February would spill into
        // March. add() then handles the year boundary, so month 0 minus one gives month 11 of the
        // previous year, and both parts go back into the cache.
        if (viewId == R.id.pre_btn) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 10);
            calendar.set(Calendar.YEAR, cache.getInt("year", calendar.get(Calendar.YEAR)));
            calendar.set(Calendar.MONTH, cache.getInt("month", calendar.get(Calendar.MONTH)));
            calendar.add(Calendar.MONTH, -1);
            cache.putInt("year", calendar.get(Calendar.YEAR));
            cache.putInt("month", calendar.get(Calendar.MONTH));
            refresh();
        } else if (viewId == R.id.next_btn) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 10);
            calendar.set(Calendar.YEAR, cache.getInt("year", calendar.get(Calendar.YEAR)));
            calendar.set(Calendar.MONTH, cache.getInt("month", calendar.get(Calendar.MONTH)));
            calendar.add(Calendar.MONTH, 1);
            cache.putInt("year", calendar.get(Calendar.YEAR));
            cache.putInt("month", calendar.get(Calendar.MONTH));
            refresh();
        } else if (viewId == R.id.cur_btn) {
            Calendar calendar = Calendar.getInstance();
            cache.putInt("year", calendar.get(Calendar.YEAR));
            cache.putInt("month", calendar.get(Calendar.MONTH));
            refresh();
        } else {
            String launch = getConfig().get("launch", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                DisplayUtils.launch(context, launch);
            }
        }
    }

    @Override
    public void onEnable(ConfigStore config) {
        // Registers with the shared BroadcastHub, not a Context, so onDisable must unregister the
        // same receiver instance.
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        BroadcastHub.INSTANCE.register(filter, dateChangeReceiver);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        BroadcastHub.INSTANCE.unregister(dateChangeReceiver);
    }

    @Override
    public View createPreview(StyleContext widgetStyle) {
        ScalableImageView view = new ScalableImageView(widgetStyle.context);
        view.setScalableType(ScalableType.CENTER_CROP);
        if (widgetStyle.night) {
            view.setImageResource(R.drawable.appwidget_calendar_img_preview_1_style_2x2_night);
        } else {
            view.setImageResource(R.drawable.appwidget_calendar_img_preview_1_style_2x2);
        }
        return view;
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext widgetStyle) {
        final int textColor = TextColorHelper.getTextColor(widgetStyle);
        int textAlpha = TextAlphaFeature.get(widgetStyle.config, 0xff);
        // Weekend text uses the text color with its alpha capped at 0x99. For example, an alpha of
        // 0xff becomes 0x99, while 0x50 stays 0x50.
        final int textAlphaWeekend = ColorHelper.withAlpha(textColor, Math.min(textAlpha, 0x99));
        int weekTextSize = WeekTextSizeFeature.get(widgetStyle.config, 11);
        // Smaller size for the secondary line in each day cell; with the default week size of 11
        // this is 6.
        int secondaryTextSize = weekTextSize - 5;
        int monthTextSize = MonthTextSizeFeature.get(widgetStyle.config, 18);
        int yearTextSize = ExtraTextSizeFeature.get(widgetStyle.config, 8);
        final int mCurDayColor = CurrentDayColorFeature.get(widgetStyle.config, widgetStyle.context.getColor(R.color.colorAccent), 255);
        final boolean showCalendarHighLight = HighlightFeature.get(widgetStyle.config, true);
        boolean savePlace = SquareFeature.get(widgetStyle.config, false);
        int gravity = GravityFeature.readGravity(widgetStyle.config, Gravity.TOP | Gravity.LEFT);
        // The background view is rendered here and added to bg_layout after the wrappers are
        // built.
        BackgroundViews background = new BackgroundViews(this, widgetStyle, false, true);
        background.renderer.render(widgetStyle);

        final RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_calendar_style_1_2x2);
        // Raw map keyed by view id that collects every wrapper built below; ids not stored by a
        // helper are put in explicitly.
        final HashMap LAYOUT_MAP = new HashMap<>();

        // each helper stores the previous wrapper under its id and creates the wrapper for the next id
        LayoutWrapper wrapRootLayout = new LayoutWrapper(views, R.id.parent_layout);
        ImageWrapper squareLayout = VipChecker.putLayoutNextImage(R.id.parent_layout, LAYOUT_MAP, wrapRootLayout, views,
                R.id.square);
        final ViewWrapper wrapBgLayout = VipChecker.putImageNextView(R.id.square, LAYOUT_MAP, squareLayout, views,
                R.id.bg_layout);
        LAYOUT_MAP.put(R.id.bg_layout, wrapBgLayout);
        final LayoutWrapper wrapActionLayout = new LayoutWrapper(views, R.id.action_layout);
        LAYOUT_MAP.put(R.id.action_layout, wrapActionLayout);
        TextWrapper wrapMonthTvLayout = new TextWrapper(views, R.id.month_tv);
        TextWrapper wrapExtraTvLayout = VipChecker.putTextNextText(R.id.month_tv, LAYOUT_MAP, wrapMonthTvLayout, views, R.id.extra_tv);
        LAYOUT_MAP.put(R.id.extra_tv, wrapExtraTvLayout);
        ImageWrapper wrapPrevBtnLayout = new ImageWrapper(views, R.id.pre_btn);
        ImageWrapper wrapCurBtnLayout = VipChecker.putImageNextImage(R.id.pre_btn, LAYOUT_MAP, wrapPrevBtnLayout, views, R.id.cur_btn);
        ImageWrapper wrapNextBtnLayout = VipChecker.putImageNextImage(R.id.cur_btn, LAYOUT_MAP, wrapCurBtnLayout, views, R.id.next_btn);
        LAYOUT_MAP.put(R.id.next_btn, wrapNextBtnLayout);
        LinearWrapper wrapWeekLayout = new LinearWrapper(views, R.id.week_layout);
        TextWrapper wrapCalendarItemLayout1 = VipChecker.putLinearNextText(R.id.week_layout, LAYOUT_MAP, wrapWeekLayout, views, R.id.week_tv_1);
        TextWrapper wrapCalendarItemLayout2 = VipChecker.putTextNextText(R.id.week_tv_1, LAYOUT_MAP, wrapCalendarItemLayout1, views, R.id.week_tv_2);
        TextWrapper wrapCalendarItemLayout3 = VipChecker.putTextNextText(R.id.week_tv_2, LAYOUT_MAP, wrapCalendarItemLayout2, views, R.id.week_tv_3);
        TextWrapper wrapCalendarItemLayout4 = VipChecker.putTextNextText(R.id.week_tv_3, LAYOUT_MAP, wrapCalendarItemLayout3, views, R.id.week_tv_4);
        TextWrapper wrapCalendarItemLayout5 = VipChecker.putTextNextText(R.id.week_tv_4, LAYOUT_MAP, wrapCalendarItemLayout4, views, R.id.week_tv_5);
        TextWrapper wrapCalendarItemLayout6 = VipChecker.putTextNextText(R.id.week_tv_5, LAYOUT_MAP, wrapCalendarItemLayout5, views, R.id.week_tv_6);
        TextWrapper wrapCalendarItemLayout7 = VipChecker.putTextNextText(R.id.week_tv_6, LAYOUT_MAP, wrapCalendarItemLayout6, views, R.id.week_tv_7);
        LAYOUT_MAP.put(R.id.week_tv_7, wrapCalendarItemLayout7);
        ViewWrapper wrapCalendarLayout = new ContainerWrapper(views, R.id.wrap_calendar);
        LAYOUT_MAP.put(R.id.wrap_calendar, wrapCalendarLayout);

        // Clears bg_layout before adding the freshly rendered background, so repeated rebuilds do
        // not stack old children.
        wrapBgLayout.removeAllViews();
        wrapBgLayout.views.addView(wrapBgLayout.viewId, background);
        wrapRootLayout.setGravity(gravity);
        // The square filler view shows only when the square setting is on.
        squareLayout.setVisibility(savePlace ? View.VISIBLE : View.GONE);
        wrapMonthTvLayout.setTextColor(textColor);
        wrapMonthTvLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, monthTextSize);
        wrapExtraTvLayout.setTextColor(textColor);
        wrapExtraTvLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, yearTextSize);

        Calendar calendar = Calendar.getInstance();
        Bundle calendarYMD = new Bundle();
        calendarYMD.putInt("year", cache.getInt("year",
                calendar.get(Calendar.YEAR)));
        calendarYMD.putInt("month", cache.getInt("month",
                calendar.get(Calendar.MONTH)));
        // The cache holds a zero-based month like Calendar, so one is added for display; cached
        // month 0 shows as month 1.
        int h2Month = calendarYMD.getInt("month") + 1;
        int h2MonthLeftYear = calendarYMD.getInt("year");
        // Day 10 is an arbitrary in-month day, used only to derive the year label.
        SimpleDate monthDate = new SimpleDate(h2MonthLeftYear,
                h2Month, 10, 0, 0, 0);

        wrapMonthTvLayout.setText(h2Month + context.getString(R.string.month));
        wrapExtraTvLayout.setText(new YearLabel(monthDate).getLabel() + "\n" + h2MonthLeftYear + context.getString(R.string.year));

        wrapPrevBtnLayout.setTint(textColor);
        wrapPrevBtnLayout.setAlpha(textAlpha);

        wrapCurBtnLayout.setTint(textColor);
        wrapCurBtnLayout.setAlpha(textAlpha);

        wrapNextBtnLayout.setTint(textColor);
        wrapNextBtnLayout.setAlpha(textAlpha);

        // Hides the current-month button when the displayed month and year already match today's.
        if (new SimpleDate(new Date()).month == h2Month && calendar.get(Calendar.YEAR) == h2MonthLeftYear) {
            wrapCurBtnLayout.setVisibility(View.GONE);
        } else {
            wrapCurBtnLayout.setVisibility(View.VISIBLE);
        }

        boolean startFromMonday = WeekStartFeature.get(widgetStyle.config, false);
        // With a Monday start, the weekday names are rotated by one place.
        int start = startFromMonday ? 1 : 0;

        int weekLen = 7;
        for (int i = 0; i < weekLen; i++) {
            // Maps a column to a name index. With start 1, column 6 gets (6+1)%7 = 0, so the first
            // name moves to the last column.
            int idx = (i + start) % weekLen;
            views.setTextViewText(weekTextIds[i], weekdayNames[idx]);
            views.setTextViewTextSize(weekTextIds[i], TypedValue.COMPLEX_UNIT_DIP, weekTextSize);

            // Name indexes 0 and 6, the first and last entries of weekdayNames, are drawn in the
            // dimmed weekend color wherever they fall.
            if (idx == 0 || idx == weekLen - 1) {
                views.setTextColor(weekTextIds[i], textAlphaWeekend);
            } else {
                views.setTextColor(weekTextIds[i], textColor);
            }
        }

        Calendar curr = Calendar.getInstance();
        SimpleDate curDate = new SimpleDate(curr);
        // Converts the one-based month back to zero-based and passes the same week-start offset as
        // the header, so the day columns line up with the labels.
        List<CalendarDay> Calendars = CalendarDataHelper.getMonthDays(h2MonthLeftYear, h2Month - 1, WeekStartFeature.get(widgetStyle.config, false) ? 1 : 0);

        // Rows equal the day count divided by 7 using integer division; for example, 42 days gives
        // 6 rows of 7.
        GridLayout gridAdapter = new GridLayout(this, new CalendarItemRenderer(this, weekTextSize, textColor,
                secondaryTextSize, curDate, mCurDayColor, textAlphaWeekend,
                showCalendarHighLight), weekLen, Calendars.size() / weekLen);
        gridAdapter.bindItems(Calendars);

        // Cleared first, for the same reason as bg_layout, before the new grid is added.
        wrapCalendarLayout.removeAllViews();
        wrapCalendarLayout.views.addView(wrapCalendarLayout.viewId, gridAdapter);

        wrapRootLayout.setBackgroundColor(getBackgroundColor());
        // If the widget is highlighted or has a background image, the root gets a click intent.
        // Otherwise the background color is set again.
        if (isHighlighted()) {
            Intent bgIntent = new Intent();
            wrapRootLayout.views.setClickIntent(wrapRootLayout.viewId, bgIntent);
        } else if (!TextUtils.isEmpty(BackgroundImageFeature.get(widgetStyle.config))) {
            Intent bgIntent = new Intent();
            wrapRootLayout.views.setClickIntent(wrapRootLayout.viewId, bgIntent);
        } else {
            wrapRootLayout.setBackgroundColor(getBackgroundColor());
        }

        // Each bindClick call takes the intent returned by the previous one, and the next button
        // gets the last intent in the chain.
        Intent pendingIntent = new Intent();
        Intent clickPrevIntent = VipChecker.bindClick(wrapPrevBtnLayout.views,
                wrapPrevBtnLayout.viewId, pendingIntent);
        Intent clickCurIntent = VipChecker.bindClick(wrapCurBtnLayout.views,
                wrapCurBtnLayout.viewId, clickPrevIntent);
        wrapNextBtnLayout.views.setClickIntent(wrapNextBtnLayout.viewId, clickCurIntent);

        return views;
    }

    // Header names indexed by the rotated idx in buildRemoteViews; it must keep seven entries to
    // match weekTextIds and weekLen.
    public static String[] weekdayNames = new String[]{
            "日",
            "一",
            "二",
            "三",
            "四",
            "五",
            "六"
    };
    // Label view ids in column order, indexed directly by the loop counter, not by the rotated
    // idx.
    public static int[] weekTextIds = {
            R.id.week_tv_1,
            R.id.week_tv_2,
            R.id.week_tv_3,
            R.id.week_tv_4,
            R.id.week_tv_5,
            R.id.week_tv_6,
            R.id.week_tv_7,
    };
}
