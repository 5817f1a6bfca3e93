/*
 * Lazily computes one value from the wrapped provider and caches it, using double-checked locking
 * on this instance so only one thread runs the provider. The uninitialized sentinel marks "not yet
 * computed", so a null result is cached like any other value.
 */
package app.di.scoped;

import app.di.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    public static final Object uninitialized = new Object();
    public volatile Provider<T> provider;
    public volatile Object value = uninitialized;

    public ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object local = this.value;
        // The volatile field is read once without locking; inside the lock it is read again
        // because another thread may have stored a value first.
        if (local == uninitialized) {
            synchronized (this) {
                local = this.value;
                if (local == uninitialized) {
                    local = this.provider.get();
                    // synchronized is reentrant, so the provider may have re-entered get on this
                    // thread and stored a value already; a different new result throws, an
                    // identical one is kept.
                    checkRecursiveResult(this.value, local);
                    this.value = local;
                    // Once value is set, the provider is never read again, so the reference is
                    // released.
                    this.provider = null;
                }
            }
        }
        return (T) local;
    }

    @SuppressWarnings("unchecked")
    public static Object checkRecursiveResult(Object oldValue, Object newValue) {
        if (oldValue != uninitialized && oldValue != newValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + oldValue + " & " + newValue + ". This is likely "
                    + "due to a circular dependency.");
        }
        return newValue;
    }
}
