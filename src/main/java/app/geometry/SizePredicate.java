/*
 * Single test deciding whether a Size passes, shared by the size filters.
 */
package app.geometry;

public interface SizePredicate {
    boolean matches(Size size);
}
