/*
 * Passes a Size whose width is at least minWidth, bound included; getMinWidth exposes that bound.
 */
package app.geometry;

public final class MinWidthFilter implements SizePredicate {
    public final int minWidth;

    public MinWidthFilter(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    public boolean matches(Size size) {
        return size.width >= minWidth;
    }

    public void a() {}

    public int getMinWidth() {
        return minWidth;
    }
}
