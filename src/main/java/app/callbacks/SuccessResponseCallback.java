package app.callbacks;

import android.util.Log;

import com.telsaza.telsaza.utils.ServerHit;

import app.results.ResultListener;

/**
 * Any response counts as success, whatever it contains.
 */
public final class SuccessResponseCallback implements qi.d_2<Object> {
    public final ResultListener callback;

    @Override
    public final void b(qi.b_2<Object> call,
                        qi.u_2<Object> response) {
        this.callback.onSuccess();
    }

    @Override
    public final void a(qi.b_2<Object> call,
                        Throwable t) {
        ServerHit.RequestHelper helper = ServerHit.helper;
        Log.d("ServerHit", "onFailure: " + t.getMessage());
        String message = t.getMessage();
        // A failure with a null message is only logged, and the callback hears nothing.
        if (message != null) {
            this.callback.onFailure(message);
        }

    }

    public SuccessResponseCallback(ResultListener callback) {
        this.callback = callback;
    }
}
