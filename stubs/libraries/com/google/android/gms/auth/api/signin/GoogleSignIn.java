// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms:play-services-auth).
// This is not that library's code: a plain replacement; Google's sign-in service is not here. A sign-in
// gives the account (email, ID token) set by GoogleSignIn.setNextAccountForTests, else it is cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The account the next sign-in gives (SignInHubActivity takes it); none: the sign-in is cancelled. */
    static GoogleSignInAccount nextAccount;

    private GoogleSignIn() {
    }

    /** Only a caller's own call (a test's) signs an account in: the next sign-in gives it. */
    public static synchronized void setNextAccountForTests(String email, String idToken) {
        nextAccount = new GoogleSignInAccount(email, idToken, email, null);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account SignInHubActivity answered with, else a failed task. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.hasExtra("email")) {
            return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("email"), data.getStringExtra("idToken"),
                    data.getStringExtra("email"), null));
        }
        // A cancel lands here too and fails with SIGN_IN_FAILED (12500); the real method passes on
        // the status from the intent, so a cancel gives 12501.
        return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED,
                "No account was signed in")));
    }
}
