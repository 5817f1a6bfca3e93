package app.flow.core;

/**
 * A collectable flow that values can also be emitted into.
 *
 * @param <T> the type of values emitted by this shared flow.
 */
public interface MutableSharedFlow<T> extends CollectableFlow<T>, FlowCollector<T> {

    /**
     * Emits without a continuation, so it never suspends; the boolean reports the outcome.
     */
    boolean tryEmit(T value);

    StateFlow<Integer> subscriptionCount();

    void resetReplayCache();

}
