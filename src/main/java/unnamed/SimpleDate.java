/*
 * Holds a calendar date and time as six plain ints, built from explicit values, a Calendar, or a
 * Date read in the device's default time zone. Days are compared field by field.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A date and time with a 1-based month. */
public class SimpleDate {
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int second;

    public SimpleDate(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public SimpleDate(Calendar calendar) {
        // Calendar months run 0-11, so one is added. HOUR_OF_DAY gives 0-23 rather than the
        // 12-hour field.
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    public SimpleDate(Date date) {
        this(calendarOf(date));
    }

    private static Calendar calendarOf(Date date) {
        // getInstance uses the default zone, so the same Date can yield different fields on
        // devices in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Month is 1-based here too: the fifth of March is isSameDay(year, 3, 5).
     */
    public boolean isSameDay(int year, int month, int day) {
        return this.year == year && this.month == month && this.day == day;
    }
}
