/*
 * Raw-typed Volley listener. The incoming object is cast to JSONObject, so any other response type
 * throws ClassCastException. Failures never arrive here, because Volley sends them to the
 * request's error listener.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports true for any response that reaches this listener; the JSON body is only logged and never
 * changes the reported status.
 */
public final class RegistrationResponseListener implements Response.Listener {

    public final ServerHit.StatusCallback listener;

    public RegistrationResponseListener(ServerHit.StatusCallback statusCallback) {
        this.listener = statusCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // Throws at once if the listener was built with a null StatusCallback.
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        Log.d("ServerHit", response.toString());
        response.toString();
        this.listener.onStatus(true);
    }
}
