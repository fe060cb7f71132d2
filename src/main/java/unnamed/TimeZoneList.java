/*
 * Holds zone search results. Each Item pairs a zone id with its display label, and toString
 * returns the label, so adapters that show toString display it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The time zones a search found: each by its id and its label, such as "(UTC +8:00) China Standard Time". */
public class TimeZoneList {
    public final List<Item> items = new ArrayList<>();

    public static class Item {
        public final String id;
        public final String name;

        public Item(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
