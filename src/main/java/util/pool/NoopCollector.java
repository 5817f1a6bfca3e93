/*
 * One shared collector whose f accepts each value and returns vg.e_2.a at once, never suspending.
 */
package util.pool;

public final class NoopCollector implements rh.b_2<Object> {
	public static final NoopCollector INSTANCE = new NoopCollector();

	@Override
	public final Object f(Object value, zg.c_2<? super vg.e_2> continuation) {
		return vg.e_2.a;
	}
}
