// Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-login).
// This is not that library's code: a plain replacement; Facebook login is not available here and
// every login attempt ends in FacebookCallback.onError.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
