/*
 * Adapts a Volley error to a ServerHit.StatusCallback, logging it under the ServerHit tag.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

public final class ServerHitErrorListener implements Response.ErrorListener {
    public final ServerHit.StatusCallback listener;

    public ServerHitErrorListener(ServerHit.StatusCallback statusCallback) {
        this.listener = statusCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ServerHit.StatusCallback listener = this.listener;
        Log.e("ServerHit", volleyError.toString());
        // Any failure arrives as false; the error itself is not passed on.
        listener.onStatus(false);
    }
}
