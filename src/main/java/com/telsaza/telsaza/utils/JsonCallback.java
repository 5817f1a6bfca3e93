package com.telsaza.telsaza.utils;

import com.google.gson.f;

import qi.b_2;
import qi.d_2;
import qi.u_2;

public final class JsonCallback implements d_2<f> {
    public final ServerHit.StringCallback callback;

    public JsonCallback(ServerHit.StringCallback callback) {
        this.callback = callback;
    }


    @Override
    public void b(b_2<f> call, u_2<f> response) {
        // A null response or a null body both reach the callback as the string "null".
        this.callback.onResult(String.valueOf(response == null ? null : response.b));
    }


    @Override
    public void a(b_2<f> call, Throwable t) {
        // Failures use the same onResult, so the message, possibly null, arrives as if it were a
        // result.
        this.callback.onResult(t.getMessage());
    }
}
