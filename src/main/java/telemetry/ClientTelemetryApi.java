/*
 * Builds one shared API descriptor in the static initializer, pairing the name
 * "ClientTelemetry.API" with a single ClientTelemetryBuilder and a new client key. Each
 * ClientTelemetryApi instance is bound to that descriptor with TelemetryOptions.DEFAULT. sendData
 * wraps the given data in a DispatchCall inside a TaskCall that requires TELEMETRY_FEATURE, then
 * hands it on and returns the resulting Task.
 */
package telemetry;

import android.content.Context;

import base.TelemetryFeatures;

import client.TelemetryData;
import client.TelemetryOptions;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.b_2;

import common.ApiFeature;

import connection.TaskCall;

import dispatch.DispatchCall;

import tasks.Task;

/**
 * ClientTelemetry's API surface.
 */
public final class ClientTelemetryApi extends b_2<TelemetryOptions> {
    /**
     * This is the same instance passed into API, so code reading this field sees the builder that
     * API uses.
     */
    public static final ClientTelemetryBuilder CLIENT_BUILDER;
    public static final a_2<TelemetryOptions> API;

    static {
        // The key is created only here, so API is the only place it can be reached.
        a_2.g_2<ClientTelemetryServiceClient> clientKey = new a_2.g_2<>();
        CLIENT_BUILDER = new ClientTelemetryBuilder();
        API = new a_2<>("ClientTelemetry.API", CLIENT_BUILDER, clientKey);
    }

    /**
     * Sends telemetry data to the service.
     *
     * @param telemetryData The telemetry data to be sent.
     * @return Task representing async data transmission.
     */
    public final Task<Void> sendData(TelemetryData telemetryData) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        builder.features = new ApiFeature[]{TelemetryFeatures.TELEMETRY_FEATURE};
        builder.autoResolve = false;
        builder.call = new DispatchCall(telemetryData, 3);
        return c(2, builder.build());
    }

    public ClientTelemetryApi(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, b_2.a_2.c);
    }
}
