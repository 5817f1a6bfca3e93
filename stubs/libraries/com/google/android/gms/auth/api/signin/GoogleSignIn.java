// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms:play-services-auth).
// This is not that library's code: a plain replacement; sign-in is not available here and every
// sign-in result reports a failure status.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** No one is ever signed in here. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /** Always a failed task: Google sign-in is not available in this build. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED,
                "Google sign-in is not available in this build")));
    }
}
