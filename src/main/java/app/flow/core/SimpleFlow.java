package app.flow.core;

import kotlinx.coroutines.flow.AbstractFlow;

import app.coroutines.Continuation;
import app.functions.Function2;
import app.lang.Unit;

/**
 * A flow backed by a suspending block that receives the collector.
 */
public final class SimpleFlow<T> extends AbstractFlow<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public SimpleFlow(final Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ?> block) {
        // An unchecked cast narrows the wildcard types so the block can be stored with one
        // concrete signature.
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) block;
    }
}
