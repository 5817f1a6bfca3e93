package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.datatransport.TransportRegistrar;
import com.telsaza.telsaza.utils.ServerHit;

/**
 * DEFAULT and SHARED are both stateless. a delegates to TransportRegistrar, and the error handler
 * only logs.
 */
public final class MaxPostReachedListener implements Response.ErrorListener, bc.f {
    public static final MaxPostReachedListener DEFAULT = new MaxPostReachedListener();
    public static final MaxPostReachedListener SHARED = new MaxPostReachedListener();

    @Override
    public Object a(bc.d_2 container) {
        return TransportRegistrar.a(container);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ServerHit.Companion companion = ServerHit.INSTANCE;
        Log.e("ServerHit", "maxPostReached: " + volleyError);
    }
}
