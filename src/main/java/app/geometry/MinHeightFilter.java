/*
 * Passes a Size whose height is at least minHeight; the bound itself is inclusive.
 */
package app.geometry;

public final class MinHeightFilter implements SizePredicate {
    public final int minHeight;

    public MinHeightFilter(int minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    public final boolean matches(Size size) {
        return size.height >= minHeight;
    }
}
