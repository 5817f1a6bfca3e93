/*
 * Retrofit callback that records whether the app-type report reached the server and can pass the
 * outcome on as a boolean. When reportAppType is set, both paths write the
 * "IS_APP_TYPE_SENT_TO_SERVER" preference, and then the optional BooleanCallback is called. A
 * reply with a 2xx status stores true. Any other status, or a transport failure, stores false.
 */
package app.callbacks;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.util.Log;

import com.telsaza.telsaza.utils.ServerHit;

public final class AppTypeResponseCallback implements Callback<ResponseBody> {
    public final Context context;
    public final boolean reportAppType;

    @Override
    public final void onResponse(Call<ResponseBody> call,
                        Response<ResponseBody> response) {
        // body() is null for a non-2xx reply, and String.valueOf logs that as the text "null".
        Log.d("ServerHit", String.valueOf(response.body()));
        // Only a successful status stores the flag true; an error status stores false, so the
        // report is sent again.
        if (this.reportAppType) {
            PrefsManager.getInstance(this.context)
                    .putBoolean("IS_APP_TYPE_SENT_TO_SERVER", response.isSuccessful());
        }

        // This constructor leaves the callback null, so in that case nothing is passed on.
        ServerHit.BooleanCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onBoolean(response.isSuccessful());
        }

    }

    @Override
    public final void onFailure(Call<ResponseBody> call,
                        Throwable t) {
        String message = t.getMessage();
        if (message != null) {
            Log.e("ServerHit", message);
        }

        // A failure stores false, so the flag is true only after a successful reply.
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
     * Always sets reportAppType to true and the callback to null, so instances made here only
     * write the preference.
     */
    public AppTypeResponseCallback(Context context) {
        this.reportAppType = true;
        this.context = context;
        this.callback = null;
    }
}
