/*
 * A StatsRecord that is also a GridCell, adding a colour slot.
 */
package unnamed;

/** One day of network use in the stats grid: its time range and the colour slot of its amount. */
public class NetworkStatsItem extends StatsRecord implements GridCell {
    public int colorIndex;
}
