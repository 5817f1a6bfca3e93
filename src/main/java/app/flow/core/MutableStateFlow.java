package app.flow.core;

/**
 * A {@link StateFlow} whose value can be set.
 */
public interface MutableStateFlow<T> extends StateFlow<T>, MutableSharedFlow<T> {

    /**
     * Sets the current value without needing a continuation.
     */
    void setValue(T value);

}
