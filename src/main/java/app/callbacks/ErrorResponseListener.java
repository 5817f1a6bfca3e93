package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

/**
 * Turns any Volley error into onSuccess(false) after logging it; listener must not be null.
 */
public final class ErrorResponseListener implements Response.ErrorListener {
    public final int variant;
    public final ServerHit.SuccessCallback listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // every request variant reports the failure the same way
        switch (this.variant) {
            case 1:
                ServerHit.SuccessCallback callback = this.listener;
                Log.e("ServerHit", error.toString());
                callback.onSuccess(false);
                break;

            case 0:
            default:
                callback = this.listener;
                Log.e("ServerHit", error.toString());
                callback.onSuccess(false);
        }

    }

    /**
     * variant only picks a switch branch, and any int is accepted.
     */
    public ErrorResponseListener(ServerHit.SuccessCallback listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }
}
