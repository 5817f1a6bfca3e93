/*
 * Handles reaching the saved-post limit on a PostActivity. It dismisses the activity's pending
 * progress dialog, which is where ShowOfflineDialogRunnable keeps its spinner. It then shows a
 * non-cancelable message with an OK button and reports the event to the server. The report is
 * queued whether or not the dialog could be shown.
 */
package app.post.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.ApiUrls;
import app.callbacks.PrefsManager;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.ui.post.PostActivity;
import com.telsaza.telsaza.utils.AuthorizedJsonRequest;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class MaxPostsReachedRunnable implements Runnable {

    public final PostActivity activity;

    public MaxPostsReachedRunnable(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void run() {
        PostActivity postActivity = this.activity;
        // Throws if the activity is null, before any UI work happens.
        Intrinsics.checkNotNullParameter(postActivity, "this$0");
        Dialog dialog = postActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(postActivity);
        String message = postActivity.getString(R.string.max_post_reached);
        builder.setMessage(message);
        // With cancel disabled, back presses and outside taps do nothing; the OK button, which
        // only dismisses, is the sole way out.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, DismissClickListener.INSTANCE);
        Dialog alertDialog = builder.create();
        try {
            Activity activity = postActivity.currentActivity;
            boolean canShow = true;
            // show() is skipped when currentActivity is null, destroyed or finishing. Any other
            // exception from show() is printed and ignored, so the server report below still goes
            // out.
            if (!(activity == null || activity.isDestroyed())) {
                Activity activity2 = postActivity.currentActivity;
                if (activity2 == null || activity2.isFinishing()) {
                    canShow = false;
                }
                if (canShow) {
                    alertDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerHit.Companion requestHelper = ServerHit.helper;
        Context applicationContext = postActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        String url = ApiUrls.SAVED_POST_LIMIT_URL;
        JSONObject body = new JSONObject();
        try {
            body.put("content", "Maximum number of saved posts reached for the following user");
            // If putting a field fails, the request is still sent with whatever fields were
            // already put.
            body.put("user_id", PrefsManager.getInstance(applicationContext).getUserId());
        } catch (JSONException unused) {
            Log.e("ServerHit", "JSONException WTF??");
        }
        requestHelper.addToRequestQueue(new AuthorizedJsonRequest(url, body, applicationContext), applicationContext);
    }
}
