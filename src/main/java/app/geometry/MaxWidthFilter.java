/*
 * Passes a Size whose width is at most maxWidth; the bound itself is inclusive.
 */
package app.geometry;

public final class MaxWidthFilter implements SizePredicate {
    public final int maxWidth;

    public MaxWidthFilter(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public final boolean matches(Size size) {
        return size.width <= maxWidth;
    }
}
