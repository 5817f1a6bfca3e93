/*
 * Abstract self-typed Builder layer with no members, extended by FinalBuilder.
 */
package fluent;

public abstract class MidBuilder<T extends MidBuilder<T>> extends Builder<T>
{

}
