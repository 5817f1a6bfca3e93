/*
 * Chains filter steps so each receives the previous step's output; with no steps, the input list
 * itself is returned unchanged.
 */
package app.geometry;

import java.util.List;

public final class SequentialFilter implements FilterStep {
    public FilterStep[] filters;

    public SequentialFilter(FilterStep[] filters) {
        this.filters = filters;
    }

    @Override
    public final List<Size> filter(List<Size> input) {
        List<Size> current = input;
        for (FilterStep filter : this.filters) {
            current = filter.filter(current);
        }
        return current;
    }
}
