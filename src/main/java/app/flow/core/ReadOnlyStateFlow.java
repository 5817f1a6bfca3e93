/*
 * Wraps a state flow so callers get collect and getValue, both passed straight to the delegate;
 * the scope is stored but not read here. Fusing with a context, capacity and overflow policy hands
 * this view to AudioCache.createChannelFlow.
 */
package app.flow.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

import app.concurrent.CoroutineScope;
import app.coroutines.Continuation;
import app.monitor.AudioCache;
import util.pool.Fusable;

/**
 * Read-only view of a {@link StateFlow}, kept together with a scope.
 */
public final class ReadOnlyStateFlow<T> implements StateFlow<T>, Flow<T>, Fusable<T> {
    public final CoroutineScope scope;
    public final StateFlow<T> delegate;

    public ReadOnlyStateFlow(StateFlow<? extends T> delegate, CoroutineScope scope) {
        this.scope = scope;
        // The unchecked cast holds for reading, since a state flow of a subtype yields only values
        // that are also T.
        this.delegate = (StateFlow<T>) delegate;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return delegate.collect(collector, continuation);
    }

    @Override
    public final Flow<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return AudioCache.createChannelFlow(this, context, capacity, onBufferOverflow);
    }

    @Override
    public final T getValue() {
        return delegate.getValue();
    }
}
