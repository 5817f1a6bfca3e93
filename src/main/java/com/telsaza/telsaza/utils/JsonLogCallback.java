package com.telsaza.telsaza.utils;

import android.util.Log;

import com.google.gson.f;

import listeners.ResponseListener;

import qi.b_2;
import qi.d_2;
import qi.u_2;

public final class JsonLogCallback implements d_2<f> {
    public final ResponseListener callback;

    public JsonLogCallback(ResponseListener callback) {
        this.callback = callback;
    }


    @Override
    public void a(b_2<f> call, Throwable t) {
        // Only non-null messages are logged. onError gets t.toString(), which includes the
        // exception class name.
        String msg = t.getMessage();
        if (msg != null) {
            Log.e("ServerHit", msg);
        }
        this.callback.onError(t.toString());
    }


    @Override
    public void b(b_2<f> call, u_2<f> response) {
        // The body goes through String.valueOf, so a missing body is logged and delivered as
        // "null".
        Log.d("ServerHit", String.valueOf(response.b));
        this.callback.onSuccess(String.valueOf(response.b));
    }
}
