// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook login is not available here and
// every login attempt ends in FacebookCallback.onError.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoginManager {
    private static LoginManager instance;
    private final List<FacebookCallback<LoginResult>> callbacks = new ArrayList<>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callbacks.clear();
    }

    /** Login is not available here: every registered callback gets onError. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookException error = new FacebookException("Facebook login is not available in this build");
        for (FacebookCallback<LoginResult> callback : new ArrayList<>(callbacks)) {
            callback.onError(error);
        }
    }

    public void logOut() {
    }
}
