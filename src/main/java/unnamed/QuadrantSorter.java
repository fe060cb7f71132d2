package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders to-dos most pressing first: an open to-do scores 2 and a done one 1, times the weight of
 * its quadrant (important and urgent 4, important 3, urgent 2, neither 1).
 */
public class QuadrantSorter {
    /**
     * Indexed by item.quadrant, so a quadrant outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] WEIGHTS = {4, 3, 2, 1};

    public static class ScoredItem {
        public final TodoItem item;
        public final long score;
        public final long weight;

        public ScoredItem(TodoItem item, long score, long weight) {
            this.item = item;
            this.score = score;
            this.weight = weight;
        }
    }

    @SuppressWarnings("unchecked")
    public List<TodoItem> sort(List<TodoItem> items) {
        List<ScoredItem> scored = new ArrayList<>();
        for (TodoItem item : items) {
            // An open to-do in quadrant 0 gets score 2 and weight 4; a done one in quadrant 3 gets
            // 1 and 1.
            scored.add(new ScoredItem(item, item.done ? 1 : 2, WEIGHTS[item.quadrant]));
        }
        // Collections.sort is stable, so items that compare equal keep their input order.
        Collections.sort(scored, new ScoreComparator(this));
        List<TodoItem> sorted = new ArrayList<>();
        for (ScoredItem item : scored) {
            sorted.add(item.item);
        }
        return sorted;
    }
}
