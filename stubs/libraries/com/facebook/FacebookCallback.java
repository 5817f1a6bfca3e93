// Stand-in for the Facebook SDK's FacebookCallback (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook's login service is not here. A login
// gives the account (email, token) set by LoginManager.setNextAccountForTests, else it ends in onError.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
