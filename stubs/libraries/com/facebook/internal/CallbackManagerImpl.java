// Stand-in for the Facebook SDK's CallbackManagerImpl (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook login is not available here and
// every login attempt ends in FacebookCallback.onError.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

/** Holds nothing to deliver: no Facebook activity ever returns a result here. */
public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
