// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms:play-services-auth).
// This is not that library's code: a plain replacement; Google's sign-in service is not here. A sign-in
// gives the account (email, ID token) set by GoogleSignIn.setNextAccountForTests, else it is cancelled.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    /**
     * Here the id is the email GoogleSignIn passes in; a real account's ID is a separate Google
     * user ID.
     */
    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
