/*
 * One Volley success listener serves two different requests. The int type decides both how target
 * is cast and what happens next. A type that does not match its target throws ClassCastException
 * on the first response. Type 0 always reports success. Every other type drops the saved
 * login-issue report.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

/**
 * Handles Volley successes for two callers, chosen by type, like its error twin
 * ServerHitErrorHandler: 0 expects a SuccessCallback target, and any other value expects a
 * Context whose stored login-issue report has now reached the server.
 */
public final class LoginResponseHandler implements Response.Listener<JSONObject> {

    public final int type;

    public final Object target;

    /**
     * Takes the target first and the type second.
     */
    public LoginResponseHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.type) {
            case 0: {
                ServerHit.SuccessCallback successCallback = (ServerHit.SuccessCallback) this.target;
                Log.d("ServerHit", String.valueOf(response));
                // Always reports true; the response body is only logged and never inspected.
                successCallback.onSuccess(true);
                break;
            }
            default: {
                Context context = (Context) this.target;
                Log.d("ServerHit", "loginIssueUpdate: " + response);
                // The report was delivered: the saved request and its code are cleared, so it is
                // not sent again.
                PrefsManager.getInstance(context).putString("LOGIN_ISSUE_REQUEST_OFFLINE", null);
                PrefsManager.getInstance(context).putInt("LOGIN_ISSUE_REQ_CODE", -1);
                break;
            }
        }
    }
}
