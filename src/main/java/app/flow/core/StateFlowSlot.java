package app.flow.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.common.FlowConstants;
import app.coroutines.Continuation;
import app.monitor.AudioCache;
import util.pool.Slot;

/**
 * Slot of a state flow; its state is {@code null} while the slot is free.
 */
public final class StateFlowSlot extends Slot {
    public volatile Object _state = null; // null -- free, non-null -- allocated
    /**
     * The field must stay volatile and named "_state", or newUpdater fails during class
     * initialization.
     */
    public static final AtomicReferenceFieldUpdater stateUpdater =
        AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot.class, Object.class, "_state");

    @Override
    public final boolean allocateLocked(final Object flow) {
        if (_state != null) return false;
        // Any non-null value claims the slot; NONE is the initial marker.
        _state = AudioCache.NONE;
        return true;
    }

    @Override
    public final Continuation[] freeLocked(final Object flow) {
        _state = null; // free now
        // Freeing a state slot never yields continuations, so one shared empty array is returned.
        return FlowConstants.EMPTY;
    }

}
