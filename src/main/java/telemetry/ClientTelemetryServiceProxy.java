/*
 * Wraps a binder under the same interface descriptor that ClientTelemetryServiceClient declares,
 * and adds nothing beyond its constructor.
 */
package telemetry;

import android.os.IBinder;

import base.BinderProxy;

/**
 * Binder proxy for the ClientTelemetry service.
 */
public final class ClientTelemetryServiceProxy extends BinderProxy {
    public ClientTelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
