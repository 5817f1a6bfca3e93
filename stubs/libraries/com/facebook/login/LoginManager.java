// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook's login service is not here. A login
// gives the account (email, token) set by LoginManager.setNextAccountForTests, else it ends in onError.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    /** The request code of the login screen's result, as the SDK's. */
    public static final int REQUEST_CODE = 0xface;
    private static LoginManager instance;
    /** The account (email, token) the next login gives (FacebookActivity takes it); none: the login fails. */
    public static String[] nextAccount;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Only a caller's own call (a test's) signs an account in: the next login gives it. */
    public static synchronized void setNextAccountForTests(String email, String token) {
        nextAccount = new String[] {email, token};
    }

    /**
     * In this stub, a CallbackManager not made by CallbackManager.Factory fails here with a
     * ClassCastException, unlike the SDK, which throws a FacebookException instead.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).loginCallback = callback;
    }

    /**
     * Opens the login screen (FacebookActivity); its result reaches the callback through the CallbackManager.
     * The login here gives the email and the token whatever permissions it is asked for.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    /** The login screen's answer: an account (its user id is its email here), an error, or a cancel. */
    public void onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
        } else if (data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("token"), data.getStringExtra("email"))));
        }
    }
}
