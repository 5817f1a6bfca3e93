package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

/**
 * Turns any Volley error into a false result after logging it; listener must not be null. Variant
 * 1 expects a DeleteCommentListener, any other a SuccessCallback.
 */
public final class ErrorResponseListener implements Response.ErrorListener {
    public final int variant;
    public final Object listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // every request variant reports the failure the same way
        switch (this.variant) {
            case 1:
                ServerHit.DeleteCommentListener deleteCallback = (ServerHit.DeleteCommentListener) this.listener;
                Log.e("ServerHit", error.toString());
                deleteCallback.onResult(false);
                break;

            case 0:
            default:
                ServerHit.SuccessCallback callback = (ServerHit.SuccessCallback) this.listener;
                Log.e("ServerHit", error.toString());
                callback.onSuccess(false);
        }

    }

    /**
     * variant only picks a switch branch, and any int is accepted.
     */
    public ErrorResponseListener(Object listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }
}
