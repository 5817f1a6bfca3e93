package com.telsaza.telsaza.utils;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class JsonCallback implements Callback<JsonElement> {
    public final ServerHit.StringCallback callback;

    public JsonCallback(ServerHit.StringCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // A null response or a null body both reach the callback as the string "null".
        this.callback.onResult(String.valueOf(response == null ? null : response.body()));
    }


    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        // Failures use the same onResult, so the message, possibly null, arrives as if it were a
        // result.
        this.callback.onResult(t.getMessage());
    }
}
