// Stand-in for the Facebook SDK's GraphRequest (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook's login service is not here. A login
// gives the account (email, token) set by LoginManager.setNextAccountForTests, else it ends in onError.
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

    /** The "me" profile of the token's account (its user id is its email here); without a token, an error. */
    public void executeAsync() {
        // This stub runs the callback at once on the calling thread and ignores the parameters
        // (such as "fields"), unlike the SDK, which sends the request in the background and calls
        // back later with the fields asked for.
        if (callback != null && accessToken != null && accessToken.getToken() != null) {
            try {
                JSONObject me = new JSONObject().put("id", accessToken.getUserId()).put("email", accessToken.getUserId());
                callback.onCompleted(me, new GraphResponse(me, null));
            } catch (org.json.JSONException e) {
                callback.onCompleted(null, new GraphResponse(null, new FacebookException(e.getMessage())));
            }
        } else if (callback != null) {
            callback.onCompleted(null, new GraphResponse(null, new FacebookException("No access token")));
        }
    }
}
