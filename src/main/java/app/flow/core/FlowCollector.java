package app.flow.core;

import app.coroutines.Continuation;
import app.lang.Unit;

/**
 * Receives the values emitted by a {@link Flow}.
 */
public interface FlowCollector<T> {

    /**
     * Returns COROUTINE_SUSPENDED when emission suspends, as StartCommandFlow checks.
     */
    Object emit(T value, Continuation<? super Unit> continuation);

}
