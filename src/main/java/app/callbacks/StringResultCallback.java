/*
 * Adapts a Retrofit call to a one-argument function taking a String: an empty string means the
 * request succeeded, and any other text is a failure message.
 */
package app.callbacks;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StringResultCallback implements Callback<Object> {
    public final Function1<String, Unit> callback;

    @SuppressWarnings("unchecked")
    public StringResultCallback(Function1<? super String, Unit> callback) {
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        Log.d("ServerHit", "onFailure: " + t.getMessage());

        // A failure with no message is not reported, so the function is not invoked at all.
        if(t.getMessage() != null) {
            callback.invoke(t.getMessage());
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // An HTTP error reply also leaves the function uninvoked.
        if (response.isSuccessful()) {
            callback.invoke("");
        }
    }
}
