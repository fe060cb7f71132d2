/*
 * Builds a month grid by placing a Calendar on the grid's first cell and stepping one day per
 * cell. Each cell records whether it lies in the month and whether it falls on Saturday or Sunday.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The days of a month grid in whole weeks. */
public class CalendarDataHelper {

    /**
     * The days from the week holding the 1st to the week holding the last day of the month;
     * weekStart 0 starts weeks on Sunday, 1 on Monday. Month is 0-based.
     */
    public static List<CalendarDay> getMonthDays(int year, int month, int weekStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Lead days before the 1st: a month starting on Wednesday (DAY_OF_WEEK 4) with weekStart 1
        // gives (4-1-1) mod 7 = 2, so Monday and Tuesday come from the previous month.
        int lead = Math.floorMod(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - weekStart, 7);
        int cells = lead + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks: 2 + 31 = 33 cells becomes 35.
        cells += Math.floorMod(-cells, 7);
        // Steps back to the first cell's date; Calendar carries the change into the previous month
        // or year.
        calendar.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarDay> days = new ArrayList<>(cells);
        for (int i = 0; i < cells; i++) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            days.add(new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) == month,
                    dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
