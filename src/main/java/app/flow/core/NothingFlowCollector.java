package app.flow.core;

import app.coroutines.Continuation;
import app.lang.Unit;

/**
 * A {@link FlowCollector} that is never expected to receive a value; emitting fails.
 */
public final class NothingFlowCollector implements FlowCollector<Object> {
    @Override
    public final Object emit(final Object value, final Continuation<? super Unit> continuation) {
        // "throw null" throws NullPointerException, so every emit fails immediately.
        throw null;
    }
}
