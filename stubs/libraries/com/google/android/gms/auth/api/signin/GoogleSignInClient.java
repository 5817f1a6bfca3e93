// Stand-in for Google Sign-In's GoogleSignInClient (com.google.android.gms:play-services-auth).
// This is not that library's code: a plain replacement; Google's sign-in service is not here. A sign-in
// gives the account (email, ID token) set by GoogleSignIn.setNextAccountForTests, else it is cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;

    /**
     * The options are ignored; the real client passes them on to the sign-in flow.
     */
    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    /** Opens the sign-in screen (SignInHubActivity), which answers with the account or a cancel. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setClass(context, SignInHubActivity.class);
    }
}
