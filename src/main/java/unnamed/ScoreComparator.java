/*
 * Orders ScoredItems by score times weight, highest first.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {

    public ScoreComparator(QuadrantSorter sorter) {

    }

    @Override
    public int compare(Object a, Object b) {
        QuadrantSorter.ScoredItem s1 = (QuadrantSorter.ScoredItem) a;
        QuadrantSorter.ScoredItem s2 = (QuadrantSorter.ScoredItem) b;
        // Negated products reverse the order: 6 and 2 compare as -6 < -2, so 6 comes first.
        return Long.compare(-s1.score * s1.weight, -s2.score * s2.weight);
    }
}
