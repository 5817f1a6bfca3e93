/*
 * Graph API callback that carries the activity and token it needs. onCompleted stores the profile
 * fields, appends a report line, then always starts server verification, even when the profile is
 * null.
 */
package login;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.telsaza.telsaza.feature.login.LoginActivity;

import org.json.JSONObject;

/**
 * Receives the Facebook profile ("me") after a Facebook login: keeps the name and email, then
 * checks the login with the server using the access token.
 */
public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final LoginActivity activity;
    public final String accessToken;

    public FacebookProfileCallback(LoginActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject profile, GraphResponse response) {
        if (profile != null && activity.prefs != null) {
            // optString does not throw for a missing field, so an account without an email still
            // gets both entries written.
            activity.prefs.putString("PERSON_NAME", profile.optString("name"));
            activity.prefs.putString("PERSON_EMAIL", profile.optString("email"));
        }
        // The null check comes before optString, so a failed profile request still yields a report
        // line instead of an exception.
        String email = profile == null ? "(no profile)" : profile.optString("email");
        // Each login adds one line, ended with the platform line separator.
        activity.setReport(activity.getReport() + "Facebook Report: Successful login with Facebook - " + email
                + System.getProperty("line.separator"));
        activity.verifyWithServer(LoginActivity.LoginProvider.FACEBOOK, accessToken);
    }
}
