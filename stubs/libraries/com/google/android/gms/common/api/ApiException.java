// Stand-in for Google Sign-In's ApiException (com.google.android.gms:play-services-auth).
// This is not that library's code: a plain replacement; sign-in is not available here and every
// sign-in result reports a failure status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
