package app.flow.core;

/**
 * A collectable flow that always holds a current value.
 */
public interface StateFlow<T> extends CollectableFlow<T> {

    /**
     * Readable without suspending; unlike collect, it needs no continuation.
     */
    T getValue();

}
