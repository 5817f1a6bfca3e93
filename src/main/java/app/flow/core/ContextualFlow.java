package app.flow.core;

import kotlin.coroutines.CoroutineContext;

/**
 * A flow paired with a coroutine context.
 */
public final class ContextualFlow<T> {

    /**
     * Both fields are final, so the pairing never changes after construction.
     */
    public final Flow<T> flow;

    public final CoroutineContext context;

    public ContextualFlow(Flow flow, CoroutineContext context) {
        this.flow = flow;
        this.context = context;
    }

}
