/*
 * A plain data holder for one stats record: counts, level, time span, texts and an id.
 */
package unnamed;

public class StatsRecord {
    public int count;
    public int level;
    public long startTime;
    public long endTime;
    public String title;
    public String detail;
    public String note;
    public String id;
}
