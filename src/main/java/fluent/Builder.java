/*
 * Fluent base: withValue stores an int, then returns the subclass's self.
 */
package fluent;

public abstract class Builder<T extends Builder<T>>
{
    public int value;

    public final T withValue(final int value)
    {
        this.value = value;
        return self();
    }

    public abstract T self();

}
