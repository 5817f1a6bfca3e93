// Stand-in for the Facebook SDK's login screen, FacebookActivity (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook's login service is not here. A login
// gives the account (email, token) set by LoginManager.setNextAccountForTests, else it ends in onError.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;

/** Answers the login at once: the account set for the next login, or an error. */
public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] account;
        synchronized (LoginManager.class) {
            account = LoginManager.nextAccount;
            LoginManager.nextAccount = null;
        }
        Intent result = new Intent();
        if (account == null) {
            result.putExtra("error", "No account was chosen");
        } else {
            result.putExtra("email", account[0]).putExtra("token", account[1]);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
