package app.geometry;

import java.util.HashMap;

/**
 * Immutable class for describing ratios.
 */
public final class Ratio implements Comparable {

    /**
     * Shared by every of() call, so equal reduced ratios return the same instance.
     */
    public static final HashMap<String, Ratio> cache = new HashMap<>(16);
    public final int numerator;
    public final int denominator;

    public Ratio(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Factory method for Ratio class. Returns a Ratio object corresponding to the quotient
     * numerator / denominator; e.g., <code>Ratio.of(2, 4)</code> will return a Ratio
     * with a numerator of 1 and a denominator of 2.
     *
     * @param numerator   the numerator for the ratio
     * @param denominator the denominator for the ratio
     * @return <code>numerator / denominator</code>
     */
    public static Ratio of(int numerator, int denominator) {
        // Euclid's algorithm leaves the gcd in a. For example, of(6, 4) ends with a = 2 and gives
        // 3:2.
        int a = numerator;
        int b = denominator;
        int remainder = 0;
        while (b != 0) {
            remainder = a % b;
            a = b;
            b = remainder;
        }
        // The terms are divided only when a is positive. of(5, 0) gives 1:0, of(0, 0) stays 0:0,
        // and of(-2, 4) ends with a = -2, so it stays -2:4.
        if (a > 0)
            numerator = numerator / a;
        if (a > 0)
            denominator = denominator / a;
        // The key is built from the reduced terms, so of(2, 4) and of(1, 2) share one cached
        // object.
        String key = numerator + ":" + denominator;
        Ratio ratio = cache.get(key);
        if (ratio == null) {
            ratio = new Ratio(numerator, denominator);
            cache.put(key, ratio);
        }
        return ratio;
    }

    @Override
    public final int compareTo(Object other) {
        Ratio otherRatio = (Ratio) other;
        return Float.compare(this.value(), otherRatio.value());
    }

    /**
     * @param o other ratio to be compared for equality
     * @return true if <code>other</code> has the same value (after
     * dividing out common denominators) as this Ratio
     */
    @Override
    public final boolean equals(Object o) {
        // Compares float values, so a new Ratio(2, 4) equals Ratio.of(1, 2).
        return o != null && (this == o || o instanceof Ratio && this.value() == ((Ratio) o).value());
    }

    /**
     * @return numerator / denominator, as a float
     */
    public final float value() {
        return (1.0f * numerator / denominator);
    }

    @Override
    public final int hashCode() {
        // Uses the same float as equals(), so equal ratios get equal hashes.
        return Float.floatToIntBits(value());
    }

    @Override
    public final String toString() {
        return numerator + ":" + denominator;
    }

}
