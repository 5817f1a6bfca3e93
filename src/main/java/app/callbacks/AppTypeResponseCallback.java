package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.telsaza.telsaza.utils.ServerHit;

/**
 * Stores whether the app type report reached the server, then tells the callback if one is set.
 */
public final class AppTypeResponseCallback implements qi.d_2<wh.z_2> {
    public final Context context;
    public final boolean reportAppType;

    @Override
    public final void b(qi.b_2<wh.z_2> call,
                        qi.u_2<wh.z_2> response) {
        ServerHit.RequestHelper helper = ServerHit.helper;
        Log.d("ServerHit", String.valueOf(response.b));
        // Every call of b sets the flag true; the response itself is not checked.
        if (this.reportAppType) {
            PrefsManager.getInstance(this.context)
                    .putBoolean("IS_APP_TYPE_SENT_TO_SERVER", true);
        }

        ServerHit.BooleanCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onBoolean(true);
        }

    }

    @Override
    public final void a(qi.b_2<wh.z_2> call,
                        Throwable t) {
        String message = t.getMessage();
        if (message != null) {
            ServerHit.RequestHelper helper = ServerHit.helper;
            Log.e("ServerHit", message);
        }

        // A failure stores false, so the flag is true only after a b call.
        if (this.reportAppType) {
            PrefsManager.getInstance(this.context)
                    .putBoolean("IS_APP_TYPE_SENT_TO_SERVER", false);
        }

        ServerHit.BooleanCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onBoolean(false);
        }

    }

    public final ServerHit.BooleanCallback callback;

    /**
     * This constructor always enables the flag update and leaves callback null.
     */
    public AppTypeResponseCallback(Context context) {
        this.reportAppType = true;
        this.context = context;
        this.callback = null;
    }
}
