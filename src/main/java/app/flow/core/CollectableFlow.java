package app.flow.core;

import app.coroutines.Continuation;

/**
 * A {@link Flow} that can be collected.
 */
public interface CollectableFlow<T> extends Flow<T> {

    /**
     * Follows the same suspension-marker return convention as Flow.
     */
    @Override
    Object collect(FlowCollector<? super T> collector, Continuation<?> continuation);

}
