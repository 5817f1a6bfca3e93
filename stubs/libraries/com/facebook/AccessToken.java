// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook's login service is not here. A login
// gives the account (email, token) set by LoginManager.setNextAccountForTests, else it ends in onError.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
