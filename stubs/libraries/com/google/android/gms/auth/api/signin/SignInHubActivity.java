// Stand-in for Google Sign-In's sign-in screen (play-services-auth's SignInHubActivity).
// This is not that library's code: a plain replacement; Google's sign-in service is not here. A sign-in
// gives the account (email, ID token) set by GoogleSignIn.setNextAccountForTests, else it is cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

/** Answers the sign-in intent at once: the account set for the next sign-in, or a cancel status. */
public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account;
        synchronized (GoogleSignIn.class) {
            account = GoogleSignIn.nextAccount;
            GoogleSignIn.nextAccount = null;
        }
        if (account == null) {
            Status status = new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "No account was chosen");
            setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", status.toString()));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("email", account.getEmail()).putExtra("idToken", account.getIdToken()));
        }
        finish();
    }
}
