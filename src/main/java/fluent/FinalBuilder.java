/*
 * Concrete raw-typed MidBuilder whose self returns this, so withValue calls chain.
 */
package fluent;

public final class FinalBuilder extends MidBuilder
{
    @Override
    public final Builder self()
    {
        return this;
    }
}
