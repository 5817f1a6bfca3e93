// Stand-in for the Facebook SDK's LoginResult (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook's login service is not here. A login
// gives the account (email, token) set by LoginManager.setNextAccountForTests, else it ends in onError.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
