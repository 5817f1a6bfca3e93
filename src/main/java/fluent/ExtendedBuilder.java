/*
 * Concrete raw-typed builder whose self returns this, so withValue calls chain.
 */
package fluent;

public final class ExtendedBuilder extends ExtendedBaseBuilder
{
    @Override
    public final Builder self() {
        return this;
    }
}
