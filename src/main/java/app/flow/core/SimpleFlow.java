package app.flow.core;

import app.coroutines.Continuation;
import app.functions.Function2;
import app.lang.Unit;

/**
 * A flow backed by a suspending block that receives the collector.
 */
public final class SimpleFlow<T> implements Flow<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public SimpleFlow(final Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ?> block) {
        // An unchecked cast narrows the wildcard types so the block can be stored with one
        // concrete signature.
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) block;
    }

    /**
     * Runs the block with the collector; its result (COROUTINE_SUSPENDED or a completed one) is
     * passed back.
     */
    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return block.invoke(collector, continuation);
    }
}
