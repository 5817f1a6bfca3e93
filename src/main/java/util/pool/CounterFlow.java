package util.pool;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

import app.flow.core.n_2;

public final class CounterFlow extends SharedFlowImpl<Integer> implements n_2 {

  public CounterFlow(int initialValue) {
    // A replay of 1 keeps the latest count for new collectors, and DROP_OLDEST means emitting
    // never suspends.
    super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
    c(initialValue);
  }

  @Override
  public final Object getValue() {
    Integer value;
    synchronized (this) {
      value = ((Number) s()).intValue();
    }
    return value;
  }

  /**
   * Atomically increments the current value of this counter by [delta].
   * Use 1 for incrementing, or -1 for decrementing.
   */
  public final boolean tryIncrement(int delta) {
    boolean emitted;
    // Holding the lock across the read and the update keeps concurrent deltas from overwriting
    // each other.
    synchronized (this) {
      emitted = c(((Number) s()).intValue() + delta);
    }
    return emitted;
  }
}
