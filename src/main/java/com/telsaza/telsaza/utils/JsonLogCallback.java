/*
 * Adapts a Retrofit JsonElement call to a ResponseListener, logging bodies and failures under the
 * "ServerHit" tag and passing text to onSuccess or onError.
 */
package com.telsaza.telsaza.utils;

import android.util.Log;

import com.google.gson.JsonElement;

import listeners.ResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class JsonLogCallback implements Callback<JsonElement> {
    public final ResponseListener callback;

    public JsonLogCallback(ResponseListener callback) {
        this.callback = callback;
    }


    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        String msg = t.getMessage();
        if (msg != null) {
            Log.e("ServerHit", msg);
        }
        // toString gives the exception class plus its message, so onError gets text even when the
        // message is null.
        this.callback.onError(t.toString());
    }


    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // An error status (4xx/5xx) is reported as an error.
        if (!response.isSuccessful()) {
            // isSuccessful covers codes 200 to 299, so a 404 yields text such as "404 Not Found".
            this.callback.onError(response.code() + " " + response.message());
            return;
        }
        Log.d("ServerHit", String.valueOf(response.body()));
        this.callback.onSuccess(String.valueOf(response.body()));
    }
}
