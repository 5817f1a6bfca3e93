/*
 * f hands each value and the continuation to channel.h; the coroutine suspension marker is passed
 * back unchanged, and any other result is replaced by vg.e_2.a.
 */
package util.pool;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import channel.q;

/**
 * Collector that sends every emitted value to a channel.
 */
public final class CollectorAdapter<T> implements rh.b_2<T> {
	public final q<T> channel;

	@SuppressWarnings("unchecked")
	public CollectorAdapter(q<? super T> channel) {
		this.channel = (q<T>) channel;
	}

	@Override
	public final Object f(T value, zg.c_2<? super vg.e_2> continuation) {
		Object result = channel.h(value, continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return vg.e_2.a;
	}
}
