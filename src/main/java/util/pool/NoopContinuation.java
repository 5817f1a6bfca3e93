/*
 * One shared INSTANCE serves every caller; getContext returns the same empty context object each
 * time, and p returns without reading its result.
 */
package util.pool;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation with an empty context that ignores being resumed.
 */
public final class NoopContinuation implements zg.c_2<Object> {
	public static final NoopContinuation INSTANCE = new NoopContinuation();
	public static final EmptyCoroutineContext emptyContext = EmptyCoroutineContext.b;

	@Override
	public final kotlin.coroutines.a_2 getContext() {
		return emptyContext;
	}

	@Override
	public final void p(Object result) {}
}
