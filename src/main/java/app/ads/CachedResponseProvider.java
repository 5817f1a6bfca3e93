/*
 * Response loader that serves a response already attached to the request when one is present, and
 * otherwise hands the load to a delegate. loadWith stores the builder handle under the object
 * lock, so getState returns the handle from the most recent load.
 */
package app.ads;

public final class CachedResponseProvider implements ResponseLoader {
    public final ResponseLoader delegate;
    public ResponseComponentBuilder handle;

    @Override
    public final Object getState() {
        synchronized (this) {
            return handle;
        }
    }

    @Override
    public final FutureResult load(com.google.android.gms.internal.ads.e_2 originalRequest, LoadInfo info) {
        return loadWith(originalRequest, info, null);
    }

    public final synchronized FutureResult loadWith(com.google.android.gms.internal.ads.e_2 originalRequest, LoadInfo info, ResponseComponentBuilder handle) {
        this.handle = handle;
        // Field b of the request holds the cached response; the cast throws if it holds another
        // type.
        CachedAdResponse response = (CachedAdResponse) originalRequest.b;
        if (response != null) {
            ResponseHandler responseHandler = handle.create();
            return responseHandler.finish(responseHandler.prepare(com.google.android.gms.internal.ads.a0_2.o(response)));
        }
        // The delegate must be a DefaultResponseLoader, or this cast throws ClassCastException.
        return ((DefaultResponseLoader) delegate).loadWith(originalRequest, info, handle);
    }

    public CachedResponseProvider(ResponseLoader delegate) {
        this.delegate = delegate;
    }
}
