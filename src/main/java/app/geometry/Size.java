/*
 * Immutable width and height pair that orders by area but is equal only when width and height both
 * match.
 */
package app.geometry;

public final class Size implements Comparable {
    public final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int compareTo(Object other) {
        Size otherSize = (Size) other;
        // The sign of the area difference sets the order, so 2x6 and 3x4 compare as 0 though
        // equals is false.
        return width * height - otherSize.width * otherSize.height;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size) {
            Size size = (Size) o;
            return width == size.width && height == size.height;
        }
        return false;
    }

    public final Size transpose() {
        return new Size(height, width);
    }

    @Override
    public final int hashCode() {
        // Swaps width's 16-bit halves before the XOR with height, so Size(2,3) hashes to 131072 ^
        // 3 = 131075 and its transpose hashes differently.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
