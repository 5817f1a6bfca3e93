/*
 * Creates the client that ClientTelemetryApi's descriptor uses. b receives the options as a plain
 * Object and casts them to TelemetryOptions before constructing a ClientTelemetryServiceClient
 * with the other arguments unchanged.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import client.ClientSettings;
import client.TelemetryOptions;

import com.google.android.gms.common.api.a_2;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * a client builder that is used by the ClientTelemetryApi to build the ClientTelemetryServiceClient
 */
public final class ClientTelemetryBuilder extends a_2.a_3 {
    @Override
    public final a_2.f b(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
        // Options of any other type throw ClassCastException here, while a null value passes the
        // cast and reaches the client as null.
        return new ClientTelemetryServiceClient(context, looper, settings, (TelemetryOptions) options, connectionCallbacks, failedListener);
    }
}
