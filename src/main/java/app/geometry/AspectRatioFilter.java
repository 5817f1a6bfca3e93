/*
 * Passes a Size whose Ratio.of(width, height) float value equals target, since tolerance is zero;
 * 1920x1080 reduces to 16:9, about 1.778.
 */
package app.geometry;

public final class AspectRatioFilter implements SizePredicate {
    public final float target;
    public final float tolerance;

    public AspectRatioFilter(float target) {
        this.target = target;
        this.tolerance = 0.f;
    }

    @Override
    public final boolean matches(Size size) {
        float ratio = Ratio.of(size.width, size.height).value();
        return ratio >= target - tolerance && ratio <= target + tolerance;
    }
}
