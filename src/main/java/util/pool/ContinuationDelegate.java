/*
 * getContext returns the context passed to the constructor and ignores the delegate's own, while p
 * hands each result to the delegate unchanged. d exposes the delegate only when it also implements
 * ah.b_2 and returns null otherwise.
 */
package util.pool;

/**
 * Continuation that forwards results to a delegate but reports its own context.
 */
public final class ContinuationDelegate<T> implements zg.c_2<T>, ah.b_2 {
  public final zg.c_2<T> delegate;
  public final kotlin.coroutines.a_2 delegateContext;

  @SuppressWarnings("unchecked")
  public ContinuationDelegate(zg.c_2<? super T> delegate, kotlin.coroutines.a_2 context) {
    this.delegate = (zg.c_2<T>) delegate;
    delegateContext = context;
  }

  @Override
  public final kotlin.coroutines.a_2 getContext() {
    return delegateContext;
  }

  @Override
  public final void p(Object result) {
    delegate.p(result);
  }

  @Override
  public final ah.b_2 d() {
    zg.c_2<T> delegate = this.delegate;
    return delegate instanceof ah.b_2 ? (ah.b_2) delegate : null;
  }
}
