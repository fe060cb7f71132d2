/*
 * Holds the date of one grid cell, with a 0-based month, and whether it falls in the shown month
 * and on a Saturday or Sunday.
 */
package unnamed;

/** One cell of a month grid; month is 0-based. */
public class CalendarDay {
    public final int year;
    public final int month;
    public final int day;
    public final boolean inMonth;
    public final boolean weekend;

    public CalendarDay(int year, int month, int day, boolean inMonth, boolean weekend) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.inMonth = inMonth;
        this.weekend = weekend;
    }
}
