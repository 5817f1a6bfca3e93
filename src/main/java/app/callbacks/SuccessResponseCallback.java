/*
 * Retrofit callback that signals success on any HTTP reply and passes a failure's message to
 * onError.
 */
package app.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import viewmodel.ResultCallback;

public final class SuccessResponseCallback implements Callback<Object> {
    public final ResultCallback callback;

    @Override
    public final void onResponse(Call<Object> call,
                        Response<Object> response) {
        // The status is not checked, so an error reply such as 404 still calls onSuccess.
        this.callback.onSuccess();
    }

    @Override
    public final void onFailure(Call<Object> call,
                        Throwable t) {
        Log.d("ServerHit", "onFailure: " + t.getMessage());
        String message = t.getMessage();
        // A failure whose message is null reaches neither onSuccess nor onError.
        if (message != null) {
            this.callback.onError(message);
        }

    }

    public SuccessResponseCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
