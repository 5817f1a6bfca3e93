package app.callbacks;

import android.util.Log;

import functions.UnaryFunction;
import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;
import runtime.KotlinSupport;
import types.VoidValue;

/**
 * Signals through one String: an empty string means success, and any other string is the failure
 * message.
 */
public final class StringResultCallback implements ApiCallback<Object> {
    public final UnaryFunction<String, VoidValue> callback;

    @SuppressWarnings("unchecked")
    public StringResultCallback(UnaryFunction<? super String, VoidValue> callback) {
        // The cast only narrows the declared input type; this class only ever passes Strings to
        // the function.
        this.callback = (UnaryFunction<String, VoidValue>) callback;
    }

    @Override
    public void onFailure(ApiCall<Object> call, Throwable t) {
        KotlinSupport.checkNotNull(call, "call");
        KotlinSupport.checkNotNull(t, "t");

        Log.d("ServerHit", "onFailure: " + t.getMessage());

        if(t.getMessage() != null) {
            callback.invoke(t.getMessage());
        }
    }

    @Override
    public void onResponse(ApiCall<Object> call, ApiResponse<Object> response) {
        KotlinSupport.checkNotNull(call, "call");
        KotlinSupport.checkNotNull(response, "response");

        // Unsuccessful responses invoke no callback.
        if (response.isSuccessful()) {
            callback.invoke("");
        }
    }
}
