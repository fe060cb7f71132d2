/*
 * Turns one CalendarDay into a RemoteViews cell for the widget grid, using the text size and
 * colours fixed at construction.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

/** Draws a calendar's day cell: today marked, weekends and other months' days dimmed. */
public class CalendarItemRenderer implements GridLayout.ItemRenderer<CalendarDay> {
    public final RemoteViewsHost host;
    public final int textSize;
    public final int textColor;
    public final int secondaryTextSize;
    public final SimpleDate today;
    public final int todayColor;
    public final int weekendColor;
    public final boolean highlight;

    public CalendarItemRenderer(RemoteViewsHost host, int textSize, int textColor, int secondaryTextSize,
                                SimpleDate today, int todayColor, int weekendColor, boolean highlight) {
        this.host = host;
        this.textSize = textSize;
        this.textColor = textColor;
        this.secondaryTextSize = secondaryTextSize;
        this.today = today;
        this.todayColor = todayColor;
        this.weekendColor = weekendColor;
        this.highlight = highlight;
    }

    @Override
    public RemoteViews renderItem(int position, CalendarDay day) {
        // A null day yields no cell view.
        if (day == null) {
            return null;
        }
        RemoteViewsBase views = new RemoteViewsBase(host, R.layout.appwidget_calendar_style_1_item);
        views.setTextViewText(R.id.day_tv, String.valueOf(day.day));
        views.setTextViewTextSize(R.id.day_tv, TypedValue.COMPLEX_UNIT_DIP, textSize);
        // The weekend colour takes priority over the text colour.
        int color = day.weekend ? weekendColor : textColor;
        if (!day.inMonth) {
            // Days from neighbouring months keep their hue at alpha 0x40; for example, 0xFFE53935
            // becomes 0x40E53935.
            color = ColorHelper.withAlpha(color, 0x40);
        }
        views.setTextColor(R.id.day_tv, color);
        // CalendarDay's month is 0-based, so isSameDay is given month + 1. With highlight off, no
        // cell is marked.
        boolean isToday = highlight && today.isSameDay(day.year, day.month + 1, day.day);
        views.setViewVisibility(R.id.today_bg, isToday ? View.VISIBLE : View.GONE);
        // The tint is applied whether or not the today background is visible.
        views.setInt(R.id.today_bg, "setColorFilter", todayColor);
        return views;
    }
}
