/*
 * Supplies the ServiceClient base with what it needs to reach the telemetry service: a descriptor
 * string, a start action, a minimum version, a feature list and connection extras.
 * createServiceInterface turns the binder the base receives into a ClientTelemetryServiceProxy.
 * The options are stored at construction and read only by getServiceExtras, which copies their api
 * name into a Bundle.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import base.TelemetryFeatures;

import client.ClientSettings;
import client.ServiceClient;
import client.TelemetryOptions;

import common.ApiFeature;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import java.util.Objects;

/**
 * Client for the ClientTelemetry service.
 */
public final class ClientTelemetryServiceClient extends ServiceClient {
    /**
     * A null value is accepted here, but getServiceExtras will then throw NullPointerException.
     */
    public final TelemetryOptions options;

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        ClientTelemetryServiceProxy clientTelemetryServiceProxy;

        // With a null binder the method returns null instead of a proxy.
        if (binder == null) {
            clientTelemetryServiceProxy = null;
        } else {
            // Android returns a non-null value here only when the binder is in this process and
            // registered under this descriptor. In every other case a new proxy is built around
            // the binder.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof ClientTelemetryServiceProxy) {
                clientTelemetryServiceProxy = (ClientTelemetryServiceProxy) queryLocalInterface;
            } else {
                clientTelemetryServiceProxy = new ClientTelemetryServiceProxy(binder);
            }
        }
        return clientTelemetryServiceProxy;
    }

    @Override
    public final Bundle getServiceExtras() {
        TelemetryOptions options = this.options;
        Objects.requireNonNull(options);

        Bundle bundle = new Bundle();
        String api = options.api;
        // When api is null the bundle is returned empty, so the "api" key is absent rather than
        // stored as null.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final int getMinVersion() {
        return 203400000;
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return TelemetryFeatures.API_FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        // This string has to match the one used in createServiceInterface and in
        // ClientTelemetryServiceProxy, or local lookup and the proxy fall out of step.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean isLookupEnabled() {
        return true;
    }

    public ClientTelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, connectionCallbacks, failedListener);
        this.options = telemetryOptions;
    }
}
