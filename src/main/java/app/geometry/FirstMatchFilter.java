/*
 * Runs each filter on the same input in order and returns the first non-empty result; if all are
 * empty, the last empty result is returned, and an empty array yields a new empty list.
 */
package app.geometry;

import java.util.ArrayList;
import java.util.List;

public final class FirstMatchFilter implements FilterStep {
    public FilterStep[] filters;

    public FirstMatchFilter(FilterStep[] filters) {
        this.filters = filters;
    }

    @Override
    public final List<Size> filter(List<Size> input) {
        List<Size> filtered = null;
        for (FilterStep filter : this.filters) {
            filtered = filter.filter(input);
            if (!filtered.isEmpty()) {
                break;
            }
        }
        return (filtered == null) ? new ArrayList<Size>() : filtered;
    }
}
