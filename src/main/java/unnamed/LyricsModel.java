/*
 * Plain holder of list items, each pairing a SentenceDto with a selected flag that can change.
 */
package unnamed;

import com.jalnezo.comm.widget.global.db.entities.SentenceDto;

import java.util.ArrayList;
import java.util.List;

/** What the lyrics screen lists: an item per sentence of the chosen category. */
public class LyricsModel {
    public final List<Item> items = new ArrayList<>();

    public static class Item {
        public final SentenceDto sentence;
        /**
         * Starts false.
         */
        public boolean selected;

        public Item(SentenceDto sentence) {
            this.sentence = sentence;
        }
    }
}
