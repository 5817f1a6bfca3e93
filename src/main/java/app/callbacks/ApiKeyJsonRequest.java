/*
 * A Volley POST of a JSON object whose headers are built each time Volley asks for them. They are
 * filled from PrefsManager through the Activity given at construction. The request therefore keeps
 * that Activity referenced for as long as the request itself is held.
 */
package app.callbacks;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

/**
 * POST request whose Authorization header carries the stored social-login username and API key.
 */
public final class ApiKeyJsonRequest extends JsonObjectRequest {

    /**
     * Used only to reach PrefsManager when the headers are built.
     */
    public final Activity activity;

    public ApiKeyJsonRequest(String url, JSONObject jsonRequest, Activity activity,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley asks for headers when it sends the request, so the credentials are read from
     * preferences at that point, not at construction.
     */
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built on each call, so a request sent after the stored credentials change
        // carries the new values.
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json");

        String username = PrefsManager.getInstance(activity).getSocialLoginUsername();
        String api = PrefsManager.getInstance(activity).getSocialLoginApiKey();

        // The header format is "ApiKey <username>:<key>", for example "ApiKey user1:abc".
        params.put("Authorization", "ApiKey " + username + ":" + api);

        return params;
    }
}
