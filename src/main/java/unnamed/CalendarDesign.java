package unnamed;

/** The calendar widget's design tab set. */
public class CalendarDesign {
}
