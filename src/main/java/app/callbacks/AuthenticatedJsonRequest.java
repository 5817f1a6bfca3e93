package app.callbacks;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON POST request that sends a JSON content type and an ApiKey authorization header. The body
 * is given as JSON text.
 */
public final class AuthenticatedJsonRequest extends JsonObjectRequest {
    public final Activity activity;

    public AuthenticatedJsonRequest(String url, Activity activity, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, toJson(body), listener, errorListener);
        this.activity = activity;
    }

    // Text that is no JSON object is sent as no body.
    private static JSONObject toJson(String body) {
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/json");
        String username = PrefsManager.getInstance(this.activity).getSocialLoginUsername();
        String apiKey = PrefsManager.getInstance(this.activity).getSocialLoginApiKey();
        headers.put("Authorization", "ApiKey " + username + ":" + apiKey);
        return headers;
    }
}
