package com.telsaza.telsaza.utils;

import a5.g_2;

import android.content.Context;

import androidx.recyclerview.widget.l_2;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.MaxPostReachedListener;
import app.callbacks.PrefsManager;

import org.json.JSONObject;

/**
 * POST JSON request that authenticates with the stored social-login key and username.
 */
public final class AuthorizedJsonRequest extends g_2 {
    public final Context context;
    public AuthorizedJsonRequest(String url, JSONObject jsonRequest, Context context) {
        super(Request.Method.POST, url, jsonRequest, l_2.a,
                MaxPostReachedListener.DEFAULT);
        this.context = context;
    }

    @Override
    public Map<String, String> n() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        String apiKey = PrefsManager.getInstance(context).getSocialLoginApiKey();
        String username = PrefsManager.getInstance(context).getSocialLoginUsername();

        headers.put("Authorization", "ApiKey " + apiKey + ":" +
                username);
        return headers;
    }
}
