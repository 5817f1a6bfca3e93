/*
 * Click handler for two unrelated buttons, picked by mode. Mode 0 shares a question's web link
 * through the system chooser, and any other mode starts Google sign-in from the login screen. The
 * sign-in path first checks for a network and shows a toast when there is none. Otherwise it
 * raises a stored attempt counter, sets the login view model's loading flag, records the start
 * time and launches the client's sign-in intent for a result.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;


import app.callbacks.ApiUrls;
import app.callbacks.PrefsManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionsListPage;
import com.telsaza.telsaza.feature.login.LoginActivity;
import com.telsaza.telsaza.models.ObjectModel;

import network.NetworkUtils;

/**
 * Mode 0 expects primary as ObjectModel and secondary as QuestionsListPage. Any other mode expects
 * LoginActivity and GoogleSignInClient. Other types throw ClassCastException.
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
                // The link is a fixed host plus the question id; for example, id 42 gives a path
                // ending in /question/42/.
                String questionUrl = "https://www.learnsite.example/question/" + questionModel.getId() + "/";
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", questionUrl);
                // The chooser, titled "Share with", lists every app that accepts plain text.
                context.startActivity(Intent.createChooser(intent, "Share with"));
                return;
            }
            default: {
                LoginActivity activity = (LoginActivity) this.primary;
                GoogleSignInClient signInClient = (GoogleSignInClient) this.secondary;
                // Without a network there is no counter update, loading flag or sign-in, only the
                // toast.
                if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                    String message = activity.getString(R.string.please_check);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    PrefsManager prefsManager = activity.prefs;
                    // If there are no prefs, the counter is skipped but sign-in still goes ahead.
                    if (prefsManager != null) {
                        // The counter goes up on every online tap, before the sign-in intent is
                        // made.
                        prefsManager.prefs.edit().putInt("GOOGLE_SIGN_IN_COUNT",
                                prefsManager.prefs.getInt("GOOGLE_SIGN_IN_COUNT", 0) + 1).apply();
                    }
                    // The loading flag is raised and the start time is stamped before the sign-in
                    // screen opens.
                    activity.getViewModel().isLoading.setValue(Boolean.TRUE);
                    activity.loginStartTime = System.currentTimeMillis();
                    // The client picks the sign-in intent for its implementation.
                    Intent intent = signInClient.getSignInIntent();
                    // Request code 5 is the value the returning sign-in result carries to
                    // onActivityResult, where it can be matched.
                    activity.startActivityForResult(intent, 5);
                }
                return;
            }
        }
    }
}
