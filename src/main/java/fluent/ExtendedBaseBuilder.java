/*
 * Abstract self-typed Builder layer with no members, extended by ExtendedBuilder.
 */
package fluent;

public abstract class ExtendedBaseBuilder<T extends ExtendedBaseBuilder<T>> extends Builder<T>
{

}
