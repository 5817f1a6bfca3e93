/*
 * Retrofit callback that turns a call into a boolean. Any HTTP reply, even one with an error
 * status, gives true. Only a transport failure gives false, after its message is logged.
 */
package app.callbacks;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import com.telsaza.telsaza.utils.ServerHit;

public final class BooleanResponseCallback implements Callback<ResponseBody> {
    public final ServerHit.BooleanCallback callback;

    @Override
    public final void onResponse(Call<ResponseBody> call,
                        Response<ResponseBody> response) {
        // The status is not checked, so a 500 reply still reports true.
        this.callback.onBoolean(true);
    }

    @Override
    public final void onFailure(Call<ResponseBody> call,
                        Throwable t) {
        String message = t.getMessage();
        if (message != null) {
            Log.e("ServerHit", message);
        }

        this.callback.onBoolean(false);
    }

    /**
     * The callback must not be null, because both paths call it without a check.
     */
    public BooleanResponseCallback(ServerHit.BooleanCallback callback) {
        this.callback = callback;
    }
}
