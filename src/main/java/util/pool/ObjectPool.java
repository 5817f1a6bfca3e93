package util.pool;

import java.util.Arrays;

import app.flow.core.n_2;

/**
 * Abstract pool for objects of type S (slots). To enable pooling, sub-class this pool and
 * implement [createSlotArray] and [createSlot].
 */
public abstract class ObjectPool<S extends Slot<?>> {
	public S[]          slots;
	public int          count;      // Count of allocated slots
	public int          nextIndex;
	public CounterFlow allocationCounter;

	/**
	 * Return an array for the pool to allocate items.
	 */
	public abstract Slot[] createSlotArray();

	/**
	 * Create a slot that is managed by this pool.
	 */
	public abstract S createSlot();

	/**
	 * Acquire a slot from the pool, creating missing slots, until [Slot.tryAcquire] succeeds.
	 * The slot array is doubled when all slots are in use.
	 */
	@SuppressWarnings("unchecked")
	public S acquire() {
		S result;
		CounterFlow alloc;
		synchronized (this) {
			S[] slotArray = slots;
			if (slotArray == null) {
				slotArray = (S[]) createSlotArray();
				slots = slotArray;
			} else if (count >= slotArray.length) {
				slots = Arrays.copyOf(slotArray, slotArray.length * 2);
				slotArray = slots;
			}
			// The scan starts at nextIndex, wraps at the end, and creates slots lazily in null
			// entries.
			int currentIndex = nextIndex;
			while (true) {
				// check emptiness
				S element = slotArray[currentIndex];
				if (element == null) {
					element = createSlot();
					slotArray[currentIndex] = element;
				}
				currentIndex++;
				// don't overflow
				if (currentIndex >= slotArray.length) {
					currentIndex = 0;
				}
				if (((Slot) element).tryAcquire(this)) {
					result = element;
					break;
				}
			}
			// The next scan starts just after the acquired slot.
			nextIndex = currentIndex;
			count++;
			alloc = allocationCounter;
		}
		// The counter is updated after leaving the pool lock, so that lock is never held while the
		// counter takes its own.
		if (alloc != null) {
			alloc.tryIncrement(1);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public n_2<Integer> getAllocationFlow() {
		final CounterFlow alloc;
		synchronized (this) {
			alloc = allocationCounter;

			if (alloc == null) {
				// The counter is created lazily and seeded with the current count, so it includes
				// slots already in use.
				final CounterFlow newCounterFlow = new CounterFlow(count);
				allocationCounter = newCounterFlow;
				return newCounterFlow;
			}
		}
		return alloc;
	}

	/**
	 * Release a slot back to the pool. This allows it to be re-allocated. The waiter continuations
	 * are resumed if any.
	 */
	@SuppressWarnings("unchecked")
	public void release(S slot) {
		zg.c_2[] waitersArray = null;
		CounterFlow alloc;

		synchronized (this) {
			count--;
			alloc = allocationCounter;
			// reset position to start of array if we are all the way back at zero
			if (count == 0) {
				nextIndex = 0;
			}
			waitersArray = ((Slot) slot).getWaiters(this);
		}

		// Waiters are resumed outside the lock. Null entries are skipped.
		for (final zg.c_2 continuation : waitersArray) {
			if (continuation == null) {
				continue;
			}

			continuation.p(vg.e_2.a);
		}

		if (alloc != null) {
			alloc.tryIncrement(-1);
		}
	}
}
