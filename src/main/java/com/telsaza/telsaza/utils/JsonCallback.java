package com.telsaza.telsaza.utils;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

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
        this.callback.onResult(rawText(String.valueOf(response == null ? null : response.body())));
    }


    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        // Failures use the same onResult, so the message, "null" when there is none, arrives as if
        // it were a result.
        this.callback.onResult(rawText(String.valueOf(t.getMessage())));
    }

    /**
     * The text's UTF-8 bytes, one char each (ISO-8859-1), as the raw body the callbacks read:
     * each of them decodes it from ISO-8859-1 to UTF-8.
     */
    private static String rawText(String text) {
        return new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }
}
