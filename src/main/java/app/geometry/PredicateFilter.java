/*
 * Wraps one SizePredicate as a FilterStep: builds a new list of the input sizes it matches,
 * keeping their order and leaving the input list unchanged.
 */
package app.geometry;

import java.util.ArrayList;
import java.util.List;

public final class PredicateFilter implements FilterStep {
    public SizePredicate predicate;

    public PredicateFilter(SizePredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final List<Size> filter(List<Size> input) {
        List<Size> filtered = new ArrayList<>();
        for (Size size : input) {
            if (this.predicate.matches(size)) {
                filtered.add(size);
            }
        }
        return filtered;
    }
}
