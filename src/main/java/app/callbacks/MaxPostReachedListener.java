package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * DEFAULT and SHARED are both stateless, and the error handler only logs.
 */
public final class MaxPostReachedListener implements Response.ErrorListener {
    public static final MaxPostReachedListener DEFAULT = new MaxPostReachedListener();
    public static final MaxPostReachedListener SHARED = new MaxPostReachedListener();

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("ServerHit", "maxPostReached: " + volleyError);
    }
}
