package app.callbacks;

import android.util.Log;

import com.telsaza.telsaza.utils.ServerHit;

/**
 * Reports true for every response and false for every failure; callback must not be null.
 */
public final class BooleanResponseCallback implements qi.d_2<wh.z_2> {
    public final ServerHit.BooleanCallback callback;

    @Override
    public final void b(qi.b_2<wh.z_2> call,
                        qi.u_2<wh.z_2> response) {
        this.callback.onBoolean(true);
    }

    @Override
    public final void a(qi.b_2<wh.z_2> call,
                        Throwable t) {
        String message = t.getMessage();
        if (message != null) {
            ServerHit.RequestHelper helper = ServerHit.helper;
            Log.e("ServerHit", message);
        }

        this.callback.onBoolean(false);
    }

    public BooleanResponseCallback(ServerHit.BooleanCallback callback) {
        this.callback = callback;
    }
}
