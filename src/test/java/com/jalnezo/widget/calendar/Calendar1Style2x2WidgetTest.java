/*
 * Robolectric tests drive the 2x2 calendar widget through a shadowed AppWidgetManager. A widget id
 * is created on the shadow host and rendered through AppWidgetCenter.place. After each click the
 * main looper is idled and the drawn view is fetched again. The shown month lives in the widget's
 * cache under "year" and "month", which both the click handler and the date-change broadcast read.
 * The other tests build RemoteViews straight from a StyleContext, or call
 * CalendarDataHelper.getMonthDays on fixed dates.
 */
package com.jalnezo.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import unnamed.CalendarDataHelper;
import unnamed.CalendarDay;
import unnamed.ConfigStore;
import unnamed.StyleContext;

@RunWith(RobolectricTestRunner.class)
public class Calendar1Style2x2WidgetTest {

    /**
     * Casts to TextView, so the id must name a TextView in the rendered view; an id that is not
     * found makes getText throw a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void placedCalendarMovesMonthOnClicksAndReturnsToToday() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // The shadow manager binds a new id to AppWidgetReceiver with the background layout; place
        // then renders type 115 into that id, so getViewFor returns the drawn widget.
        int id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        AppWidgetCenter.instance.place(id, 115);
        View root = shadowOf(manager).getViewFor(id);
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(root, R.id.month_tv));
        // While today's month is shown, the back-to-today button stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.cur_btn).getVisibility());

        // Two steps back and one forward leave the calendar one month before today; the clicks
        // only queue work until the looper is idled below.
        root.findViewById(R.id.pre_btn).performClick();
        root.findViewById(R.id.pre_btn).performClick();
        root.findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The host swaps in a new view on each update, so the old root would still hold the
        // previous month's text.
        root = shadowOf(manager).getViewFor(id);
        Calendar shown = (Calendar) now.clone();
        // Pinning the day to 10 keeps Calendar.add from clamping the day near a month's end, and
        // add also wraps January back to December of the year before.
        shown.set(Calendar.DAY_OF_MONTH, 10);
        shown.add(Calendar.MONTH, -1);
        assertEquals((shown.get(Calendar.MONTH) + 1) + "月", text(root, R.id.month_tv));
        // Once the shown month differs from today's, the back-to-today button appears.
        assertEquals(View.VISIBLE, root.findViewById(R.id.cur_btn).getVisibility());

        root.findViewById(R.id.cur_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root = shadowOf(manager).getViewFor(id);
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(root, R.id.month_tv));

        // A date change redraws the placed calendar.
        AppWidgetCenter.instance.createHost(id).cache.putInt("month", shown.get(Calendar.MONTH));
        // The month is written into the cache through a fresh host for the same id, and the assert
        // expects that cached month after the broadcast, so the redraw reads the cache rather than
        // resetting to today.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((shown.get(Calendar.MONTH) + 1) + "月", text(shadowOf(manager).getViewFor(id), R.id.month_tv));
    }

    @Test
    public void weekHeaderStartsOnMondayWhenSetAndDimsWeekends() {
        // Built directly rather than placed, so only buildRemoteViews and the config passed in are
        // exercised.
        Calendar1Style2x2Widget widget = new Calendar1Style2x2Widget(RuntimeEnvironment.getApplication(), 7);
        ConfigStore config = new ConfigStore();
        config.put("week_start_monday", true);
        // Applying with a null parent inflates the RemoteViews into a plain view tree that can be
        // inspected.
        View root = widget.buildRemoteViews(new StyleContext(RuntimeEnvironment.getApplication(), config, false))
                .apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("一", text(root, R.id.week_tv_1));
        assertEquals("日", text(root, R.id.week_tv_7));
        TextView sunday = root.findViewById(R.id.week_tv_7);
        // Shifting by 24 keeps only the alpha byte: Sunday is drawn at 0x99 while Monday is fully
        // opaque at 0xff, so weekends are dimmed through alpha alone.
        assertEquals(0x99, sunday.getCurrentTextColor() >>> 24);
        assertEquals(0xff, ((TextView) root.findViewById(R.id.week_tv_1)).getCurrentTextColor() >>> 24);
    }

    @Test
    public void monthGridHoldsWholeWeeksFromTheWeekStart() {
        // March 2024 starts on a Friday and has 31 days: six weeks from Sunday, 25 February.
        List<CalendarDay> sundayFirst = CalendarDataHelper.getMonthDays(2024, Calendar.MARCH, 0);
        // Worked case: 1 March is a Friday, so the Sunday-first grid opens with 25 to 29 February
        // at indexes 0 to 4, and 1 March lands at index 5; 5 leading days plus 31 is 36, padded to
        // 6 full weeks of 42.
        assertEquals(42, sundayFirst.size());
        assertEquals(25, sundayFirst.get(0).day);
        assertEquals(1, sundayFirst.get(5).day);
        List<CalendarDay> mondayFirst = CalendarDataHelper.getMonthDays(2024, Calendar.MARCH, 1);
        // With Monday first the grid opens on 26 February, so 1 March moves to index 4.
        assertEquals(1, mondayFirst.get(4).day);
        // February 2026 starts on a Sunday and has 28 days: four weeks, five from Monday.
        assertEquals(28, CalendarDataHelper.getMonthDays(2026, Calendar.FEBRUARY, 0).size());
        // Sunday-first, the 28 days fill exactly four weeks; Monday-first, the Sunday 1 February
        // needs 6 leading days, and 34 rounds up to 35.
        assertEquals(35, CalendarDataHelper.getMonthDays(2026, Calendar.FEBRUARY, 1).size());
    }

    @Test
    public void previousMonthRollsOverTheYear() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        // place returns the widget instance it created, so the test can reach its cache directly.
        Calendar1Style2x2Widget widget = (Calendar1Style2x2Widget) AppWidgetCenter.instance.place(id, 115);
        widget.cache.putInt("year", 2024);
        widget.cache.putInt("month", 0);
        // onClick is called directly with no view, and the cache is asserted without idling, so
        // the update happens synchronously: month 0 of 2024 steps back to month 11 of 2023.
        widget.onClick(RuntimeEnvironment.getApplication(), null, R.id.pre_btn);
        assertEquals(2023, widget.cache.getInt("year", 0));
        assertEquals(11, widget.cache.getInt("month", 0));
        widget.onClick(RuntimeEnvironment.getApplication(), null, R.id.next_btn);
        assertEquals(2024, widget.cache.getInt("year", 0));
        // A default of -1 proves that 0 is stored, not just returned as the fallback.
        assertEquals(0, widget.cache.getInt("month", -1));
    }
}
