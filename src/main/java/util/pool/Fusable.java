package util.pool;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Flow that can be fused with a new context, capacity and buffer overflow mode.
 */
public interface Fusable<T> extends rh.a_2<T> {
  /**
   * Fuses context, capacity, and buffer overflow mode to match the specified ones.
   *
   * @param context              the coroutine context.
   * @param capacity             the requested channel capacity.
   * @param onBufferOverflow     requested behaviour on buffer overflow.
   */
  rh.a_2<T> fuse(kotlin.coroutines.a_2 context, int capacity, BufferOverflow onBufferOverflow);
}
