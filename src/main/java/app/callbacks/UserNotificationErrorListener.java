/*
 * Logs a failed user notification request and passes the error's message text, not the error
 * itself, to the ResponseListener.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;
import listeners.ResponseListener;

/**
 * Forwards user-notification request errors to a ResponseListener.
 */
public final class UserNotificationErrorListener implements Response.ErrorListener {

    public final ResponseListener serverHitCallback;

    public UserNotificationErrorListener(ResponseListener serverHitCallback) {
        this.serverHitCallback = serverHitCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ResponseListener serverHitCallback = this.serverHitCallback;
        // Throws if the constructor got a null listener.
        Intrinsics.checkNotNullParameter(serverHitCallback, "$serverHitCallback");
        Log.e("ServerHit", Intrinsics.stringPlus("User notification error: ", volleyError));

        // An error without a message is only logged; onError is then never called.
        if(volleyError.getMessage() != null) {
            serverHitCallback.onError(volleyError.getMessage());
        }
    }
}
