/*
 * f builds a new BufferedFlow over the same F with the given context, capacity and overflow mode,
 * and h returns F. i calls F.a with the downstream collector and continuation, passes the
 * coroutine suspension marker back unchanged and otherwise returns vg.e_2.a.
 */
package util.pool;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Flow operator that collects the upstream flow directly into the downstream collector.
 */
public final class BufferedFlow<T> extends kotlinx.coroutines.flow.internal.b_2<T, T> {
	public BufferedFlow(rh.a_2<? extends T> flow, kotlin.coroutines.a_2 context, int capacity, BufferOverflow onBufferOverflow) {
		super(flow, context, capacity, onBufferOverflow);
	}

	@Override
	public final kotlinx.coroutines.flow.internal.a_2<T> f(kotlin.coroutines.a_2 context, int capacity, BufferOverflow onBufferOverflow) {
		return new BufferedFlow<>(F, context, capacity, onBufferOverflow);
	}

	@Override
	public final rh.a_2<T> h() {
		return F;
	}

	@Override
	public final Object i(rh.b_2<? super T> collector, zg.c_2<? super vg.e_2> continuation) {
		Object result = F.a(collector, continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return vg.e_2.a;
	}
}
