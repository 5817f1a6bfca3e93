/*
 * Adapts a Volley error to a ServerHit.ResultListener.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

/**
 * Volley error handler that logs the error and reports false to the listener.
 */
public final class ErrorCallbackListener implements Response.ErrorListener {
    public final ServerHit.ResultListener listener;

    public ErrorCallbackListener(ServerHit.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ServerHit.ResultListener listener = this.listener;
        Log.e("ServerHit", volleyError.toString());
        // Every kind of error, from a timeout to a server status, reaches the listener as the same
        // false, so the caller cannot tell them apart.
        listener.onResult(false);
    }
}
