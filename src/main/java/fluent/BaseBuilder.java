/*
 * Abstract self-typed Builder layer that adds nothing to withValue or self.
 */
package fluent;

public abstract class BaseBuilder<T extends BaseBuilder<T>> extends Builder<T>
{

}
