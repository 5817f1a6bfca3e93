package app.flow.core;

import app.coroutines.Continuation;
import app.lang.Unit;

/**
 * A stream of values that is delivered to a {@link FlowCollector}.
 */
public interface Flow<T> {

    /**
     * Follows the same convention: COROUTINE_SUSPENDED or a completed result.
     */
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);

}
