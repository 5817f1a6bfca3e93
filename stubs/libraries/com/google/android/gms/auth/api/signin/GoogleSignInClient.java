// Stand-in for Google Sign-In's GoogleSignInClient (com.google.android.gms:play-services-auth).
// This is not that library's code: a plain replacement; sign-in is not available here and every
// sign-in result reports a failure status.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** An intent no installed app answers here; its result is a failure (see GoogleSignIn). */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName() + ".no_google_sign_in");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }
}
