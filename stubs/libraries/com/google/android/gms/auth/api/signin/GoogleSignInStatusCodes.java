// Stand-in for Google Sign-In's GoogleSignInStatusCodes (com.google.android.gms:play-services-auth).
// This is not that library's code: a plain replacement; Google's sign-in service is not here. A sign-in
// gives the account (email, ID token) set by GoogleSignIn.setNextAccountForTests, else it is cancelled.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;
    public static final int SIGN_IN_CURRENTLY_IN_PROGRESS = 12502;

    private GoogleSignInStatusCodes() {
    }

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SIGN_IN_FAILED:
                return "A non-recoverable sign in failure occurred";
            case SIGN_IN_CANCELLED:
                return "Sign in action cancelled";
            case SIGN_IN_CURRENTLY_IN_PROGRESS:
                return "Sign-in in progress";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
