/*
 * Handles Volley errors for two kinds of request chosen by the type given at construction: type 0
 * reports failure to a success callback, and any other type treats the target as a Context for
 * resetting stored login-issue data.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

import kotlin.jvm.internal.Intrinsics;

public final class ServerHitErrorHandler implements Response.ErrorListener {

    public final int type;

    public final Object target;

    public ServerHitErrorHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.type) {
            case 0: {
                ServerHit.SuccessCallback successCallback = (ServerHit.SuccessCallback) this.target;
                Intrinsics.checkNotNullParameter(successCallback, "$listener");
                Log.e("ServerHit", volleyError.toString());
                successCallback.onSuccess(false);
                break;
            }
            default: {
                Context context = (Context) this.target;
                Intrinsics.checkNotNullParameter(context, "$context");
                if ((volleyError == null ? null : volleyError.getMessage()) != null) {
                    String message = volleyError.getMessage();
                    // This text is what a JSON request error carries when an HTML page came back
                    // instead of a JSON object; only then is the saved offline login-issue request
                    // cleared and its code set to -1, while other errors and errors without a
                    // message change nothing.
                    if (message.contains("org.json.JSONException: Value <html><head>< of type java.lang.String cannot be converted to JSONObject")) {
                        Log.e("ServerHit", Intrinsics.stringPlus("loginIssueUpdate: ", volleyError));
                        PrefsManager.getInstance(context).putString("LOGIN_ISSUE_REQUEST_OFFLINE", null);
                        PrefsManager.getInstance(context).putInt("LOGIN_ISSUE_REQ_CODE", -1);
                        break;
                    }
                }
                break;
            }
        }
    }
}
