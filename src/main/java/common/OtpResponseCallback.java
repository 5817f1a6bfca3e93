/*
 * Turns the two Retrofit outcomes of one call into exactly one listener call: onSuccess for a 2xx
 * reply, otherwise onError, which is logged under the ServerHit tag just before it is passed on.
 */
package common;

import android.util.Log;

import java.io.IOException;

import callbacks.OtpRequestListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the OTP request: a successful HTTP reply means the code was sent; an error
 * reply or a transport failure goes to onError with the server text or the failure message.
 */
public final class OtpResponseCallback<T> implements Callback<T> {
    public final OtpRequestListener listener;

    public OtpResponseCallback(OtpRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            listener.onSuccess();
            return;
        }
        // The status text, for example "HTTP 500", is what onError gets when there is no error
        // body or reading it throws.
        String message = "HTTP " + response.code();
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                message = errorBody.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("ServerHit", "sendOtp failed: " + message);
        listener.onError(message);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.d("ServerHit", "onFailure: " + t.getMessage());
        // String.valueOf turns a null failure message into the text "null", so onError is never
        // handed null from here.
        listener.onError(String.valueOf(t.getMessage()));
    }
}
