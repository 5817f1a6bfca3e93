// Stand-in for the Facebook SDK's LoginResult (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook's login service is not here. A login
// gives the account (email, token) set by LoginManager.setNextAccountForTests, else it ends in onError.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

public final class LoginResult {
    private final AccessToken accessToken;
    private final Set<String> recentlyGrantedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return recentlyGrantedPermissions;
    }
}
