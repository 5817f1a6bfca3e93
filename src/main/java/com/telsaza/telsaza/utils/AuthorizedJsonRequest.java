/*
 * A Volley JSON POST request that sends fire-and-forget bodies and attaches the stored
 * social-login credentials as an ApiKey Authorization header.
 */
package com.telsaza.telsaza.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.MaxPostReachedListener;
import app.callbacks.PrefsManager;

import org.json.JSONObject;

public final class AuthorizedJsonRequest extends JsonObjectRequest {
    public final Context context;
    public AuthorizedJsonRequest(String url, JSONObject jsonRequest, Context context) {
        // The reply is not needed: success does nothing, an error is only logged.
        super(Request.Method.POST, url, jsonRequest, response -> {
                }, MaxPostReachedListener.DEFAULT);
        this.context = context;
    }

    /**
     * Headers are rebuilt from PrefsManager on every call, so the credentials current when Volley
     * sends are used. The header is added even with nothing stored, giving "ApiKey null:null",
     * whereas ServerHit's interceptor leaves it out in that case.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        String apiKey = PrefsManager.getInstance(context).getSocialLoginApiKey();
        String username = PrefsManager.getInstance(context).getSocialLoginUsername();

        // "ApiKey <username>:<key>", the order the server reads.
        headers.put("Authorization", "ApiKey " + username + ":" +
                apiKey);
        return headers;
    }
}
