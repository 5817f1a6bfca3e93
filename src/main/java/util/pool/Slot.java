package util.pool;

/**
 * Base class of the slots managed by an [ObjectPool].
 */
public abstract class Slot<F> {
	/**
	 * Tries acquiring the slot for the given pool.
	 */
	public abstract boolean tryAcquire(F pool);

	/**
	 * Returns the continuations waiting on this slot; the pool resumes them on release.
	 */
	public abstract zg.c_2<vg.e_2>[] getWaiters(F pool);
}
