// Stand-in for the Facebook SDK's GraphRequest (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook login is not available here and
// every login attempt ends in FacebookCallback.onError.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject obj, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** There is no Graph API here: the callback gets no object and an error. */
    public void executeAsync() {
        if (callback != null) {
            callback.onCompleted(null, new GraphResponse(null, new FacebookException("Facebook is not available in this build")));
        }
    }
}
