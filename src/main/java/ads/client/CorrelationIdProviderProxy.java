/*
 * Wraps a remote binder under its interface descriptor via RemoteProxy and adds no methods of its
 * own.
 */
package ads.client;

import android.os.IBinder;

import app.ads.RemoteProxy;

public final class CorrelationIdProviderProxy extends RemoteProxy {
    public CorrelationIdProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
