/*
 * Holds error alongside a delegate context, and fold, get, minusKey and plus each return the
 * delegate's answer. As a result, key lookups never see error, and minusKey or plus give back
 * contexts built by the delegate, which do not carry error.
 */
package util.pool;

import eh.p_2;

/**
 * Coroutine context that carries an error and delegates all operations to another context.
 */
public final class ExceptionContext implements kotlin.coroutines.a_2 {
	public final Throwable error;
	public final kotlin.coroutines.a_2 delegate;

	public ExceptionContext(Throwable error, kotlin.coroutines.a_2 delegate) {
		this.error = error;
		this.delegate = delegate;
	}

	@Override
	public final <R> R fold(R initial, p_2<? super R, ? super kotlin.coroutines.a_2.a_3, ? extends R> operation) {
		return delegate.fold(initial, operation);
	}

	@Override
	public final <E extends kotlin.coroutines.a_2.a_3> E get(kotlin.coroutines.a_2.b_2<E> key) {
		return delegate.get(key);
	}

	@Override
	public final kotlin.coroutines.a_2 minusKey(kotlin.coroutines.a_2.b_2<?> key) {
		return delegate.minusKey(key);
	}

	@Override
	public final kotlin.coroutines.a_2 plus(kotlin.coroutines.a_2 context) {
		return delegate.plus(context);
	}
}
