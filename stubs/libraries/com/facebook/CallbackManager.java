// Stand-in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook login is not available here and
// every login attempt ends in FacebookCallback.onError.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
