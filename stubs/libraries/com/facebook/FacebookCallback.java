// Stand-in for the Facebook SDK's FacebookCallback (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook login is not available here and
// every login attempt ends in FacebookCallback.onError.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
