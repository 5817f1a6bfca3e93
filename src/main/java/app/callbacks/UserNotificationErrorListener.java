package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import runtime.KotlinSupport;
import serverhit.ServerHitCallback;

/**
 * Forwards user-notification request errors to a ServerHitCallback.
 */
public final class UserNotificationErrorListener implements Response.ErrorListener {

    public final ServerHitCallback serverHitCallback;

    public UserNotificationErrorListener(ServerHitCallback serverHitCallback) {
        this.serverHitCallback = serverHitCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ServerHitCallback serverHitCallback = this.serverHitCallback;
        KotlinSupport.checkNotNull(serverHitCallback, "$serverHitCallback");
        Log.e("ServerHit", KotlinSupport.stringPlus("User notification error: ", volleyError));

        // Errors without a message are logged only, and the callback receives nothing for them.
        if(volleyError.getMessage() != null) {
            serverHitCallback.onError(volleyError.getMessage());
        }
    }
}
