// Stand-in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook's login service is not here. A login
// gives the account (email, token) set by LoginManager.setNextAccountForTests, else it ends in onError.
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
