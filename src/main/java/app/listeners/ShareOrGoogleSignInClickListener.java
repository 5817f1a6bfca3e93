package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.compose.ui.platform.PlatformUtils;

import app.callbacks.ApiUrls;
import app.callbacks.PrefsManager;
import auth.SignInClientHolder;
import auth.internal.GoogleSignInIntents;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionsListPage;
import com.telsaza.telsaza.feature.login.LoginActivity;
import com.telsaza.telsaza.models.ObjectModel;

/**
 * Mode 0 expects primary as ObjectModel and secondary as QuestionsListPage. Any other mode expects
 * LoginActivity and SignInClientHolder. Other types throw ClassCastException.
 */
public final class ShareOrGoogleSignInClickListener implements View.OnClickListener {
    public final Object primary;
    public final Object secondary;
    public final int mode;

    public ShareOrGoogleSignInClickListener(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ObjectModel questionModel = (ObjectModel) this.primary;
                Context context = (QuestionsListPage) this.secondary;
                String baseUrl = ApiUrls.BASE_URL;
                // The link uses a fixed host, not baseUrl. Id 42 gives ".../question/42/".
                String questionUrl = "https://www.learnsite.example/question/" + questionModel.getId() + "/";
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", questionUrl);
                context.startActivity(Intent.createChooser(intent, "Share with"));
                return;
            }
            default: {
                LoginActivity activity = (LoginActivity) this.primary;
                SignInClientHolder signInClient = (SignInClientHolder) this.secondary;
                int defaultValue = LoginActivity.DEFAULT_VALUE;
                // When offline, only a short toast appears. The counter, loading flag and sign-in
                // intent are all skipped.
                if (!PlatformUtils.isNetworkAvailable(activity.getApplicationContext())) {
                    String message = activity.getString(R.string.please_check);
                    Toast.makeText(activity, message, 0).show();
                } else {
                    PrefsManager prefsManager = activity.prefsManager;
                    if (prefsManager != null) {
                        // The counter goes up on every online tap, before the implementation is
                        // checked.
                        prefsManager.preferences.edit().putInt("GOOGLE_SIGN_IN_COUNT",
                                prefsManager.preferences.getInt("GOOGLE_SIGN_IN_COUNT", 0) + 1).apply();
                    }
                    // The loading flag and start time are set before the intent is chosen, so they
                    // stay set if it throws.
                    activity.getViewModel().isLoading.setValue(Boolean.TRUE);
                    activity.signInStartTime = System.currentTimeMillis();
                    Context clientContext = signInClient.context;
                    int implementation = signInClient.getSignInImplementation();
                    // Implementation 3 gives index 2 and the APPAUTH action. Implementation 4
                    // gives index 3 and a plain intent. Every other nonzero value gets the NO_IMPL
                    // action.
                    int implementationIndex = implementation - 1;
                    // 0 stands for a missing implementation
                    if (implementation == 0) {
                        // Throwing null raises a NullPointerException.
                        throw null;
                    }
                    // Pick the sign-in intent for the client's implementation
                    Intent intent;
                    if (implementationIndex != 2) {
                        if (implementationIndex != 3) {
                            GoogleSignInOptions options = signInClient.options;
                            GoogleSignInIntents.LOGGER.debug("getNoImplementationSignInIntent()");
                            intent = GoogleSignInIntents.createSignInIntent(clientContext, options);
                            intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        } else {
                            intent = GoogleSignInIntents.createSignInIntent(clientContext, signInClient.options);
                        }
                    } else {
                        GoogleSignInOptions options = signInClient.options;
                        GoogleSignInIntents.LOGGER.debug("getFallbackSignInIntent()");
                        intent = GoogleSignInIntents.createSignInIntent(clientContext, options);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    }
                    // The result comes back to the activity with request code 5.
                    activity.startActivityForResult(intent, 5);
                }
                return;
            }
        }
    }
}
