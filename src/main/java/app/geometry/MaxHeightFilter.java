/*
 * Passes a Size whose height is at most maxHeight; the bound itself is inclusive.
 */
package app.geometry;

public final class MaxHeightFilter implements SizePredicate {
    public final int maxHeight;

    public MaxHeightFilter(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public final boolean matches(Size size) {
        return size.height <= maxHeight;
    }
}
