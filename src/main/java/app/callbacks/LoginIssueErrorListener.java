/*
 * Handles a failed login-issue request by keeping its message in preferences, where
 * PrefsManager.getLoginIssueRequest can read it, unless the server answered with HTML.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoginIssueErrorListener implements Response.ErrorListener {
    public final Context context;
    public final String finalMessage;
    public final int requestCode;

    public LoginIssueErrorListener(Context context, String message) {
        // Always 0 with this constructor, so LOGIN_ISSUE_REQ_CODE is stored as 0.
        this.requestCode = 0;
        this.context = context;
        this.finalMessage = message;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Context context = this.context;
        String finalMessage = this.finalMessage;
        int code = this.requestCode;
        // A null error, or one without a message, takes the else branch and is stored.
        if ((volleyError == null ? null : volleyError.getMessage()) != null && volleyError.getMessage().contains("org.json.JSONException: Value <html><head>< of type java.lang.String cannot be converted to JSONObject")) {
            Log.e("ServerHit", "loginIssueUpdate: " + volleyError);
        } else {
            PrefsManager.getInstance(context).putString("LOGIN_ISSUE_REQUEST_OFFLINE", finalMessage);
            PrefsManager.getInstance(context).putInt("LOGIN_ISSUE_REQ_CODE", code);
        }
    }
}
