package app.callbacks;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request that sends a JSON content type and an ApiKey authorization header.
 */
public final class AuthenticatedJsonRequest extends a5.g_2 {
    public final Activity activity;

    public AuthenticatedJsonRequest(String str, Activity activity, String str2, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(str, str2, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> n() throws AuthFailureError {
        HashMap hashMap = new HashMap();
        hashMap.put("Content-Type", "application/json");
        String str = PrefsManager.getInstance(this.activity).getSocialLoginUsername();
        String str2 = PrefsManager.getInstance(this.activity).getSocialLoginApiKey();
        hashMap.put("Authorization", "ApiKey " + str + ":" + str2);
        return hashMap;
    }
}
