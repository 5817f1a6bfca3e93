/*
 * Any reply, whatever its content, counts as a true result. A variant that does not match the
 * listener's class makes the cast throw ClassCastException.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

/**
 * Success twin of ErrorResponseListener: any reply of a delete request is a true result. Variant 1
 * expects a DeleteCommentListener, any other a SuccessCallback.
 */
public final class ServerResponseListener implements Response.Listener<JSONObject> {
    public final int variant;
    public final Object listener;

    public ServerResponseListener(Object listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Log.d("ServerHit", String.valueOf(response));
        switch (this.variant) {
            // Only variant 1 reaches DeleteCommentListener. For example, variant 2 falls to the
            // default branch and is cast to SuccessCallback.
            case 1:
                ((ServerHit.DeleteCommentListener) this.listener).onResult(true);
                break;

            case 0:
            default:
                ((ServerHit.SuccessCallback) this.listener).onSuccess(true);
        }
    }
}
