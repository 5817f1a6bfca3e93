/*
 * Collector slot of a shared flow: index -1 means free, any non-negative index means taken.
 */
package app.flow.core;

import kotlinx.coroutines.flow.SharedFlowImpl;

import app.concurrent.PendingContinuation;
import app.coroutines.Continuation;
import util.pool.Slot;

/**
 * Slot of a shared flow that holds a collector's index.
 */
public final class SharedFlowSlot extends Slot {
    public long index = -1L;
    public PendingContinuation continuation;

    @Override
    public final boolean allocateLocked(final Object flow) {
        final SharedFlowImpl sharedFlow = (SharedFlowImpl) flow;
        // A non-negative index means a collector already holds this slot, so allocation fails.
        if (index >= 0) return false; // not free
        final long newIndex = sharedFlow.K;
        // The slot takes the flow's K as its index, and the flow's L is lowered to that index when
        // it was larger.
        if (newIndex < sharedFlow.L) {
            sharedFlow.L = newIndex;
        }
        index = newIndex;
        return true; // successfully allocated
    }

    @Override
    public final Continuation[] freeLocked(final Object flow) {
        final SharedFlowImpl sharedFlow = (SharedFlowImpl) flow;
        final long oldIndex = index;
        // Index and continuation are reset before the old index goes to the flow's y, whose array
        // is returned.
        index = -1;
        continuation = null;
        return sharedFlow.y(oldIndex);
    }

}
