/*
 * Shared stateless comparator that orders ScoredItems from highest score to lowest.
 */
package app.ads;

import java.util.Comparator;

public final class DescendingScoreComparator implements Comparator {
    public static final DescendingScoreComparator INSTANCE = new DescendingScoreComparator();

    @Override
    public final int compare(Object a, Object b) {
        ScoredItem other = (ScoredItem) a;
        // Scores 3 and 7 give 7 - 3 = 4, so 7 sorts first.
        return ((ScoredItem) b).score - other.score;
    }
}
