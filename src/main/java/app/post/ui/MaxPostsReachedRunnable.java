package app.post.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertController;

import app.callbacks.ApiUrls;
import app.callbacks.PrefsManager;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.ui.post.PostActivity;
import com.telsaza.telsaza.utils.AuthorizedJsonRequest;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the user the saved-post limit has been reached and reports this to the server.
 */
public final class MaxPostsReachedRunnable implements Runnable {

    public final PostActivity activity;

    public MaxPostsReachedRunnable(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void run() {
        PostActivity postActivity = this.activity;
        int i = PostActivity.REQUEST_CODE;
        s5.b_2.o(postActivity, "this$0");
        // Any pending progress dialog is dismissed first so it doesn't remain under the alert.
        Dialog dialog = postActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(postActivity);
        String message = postActivity.getString(R.string.max_post_reached);
        AlertController.b_2 params = builder.a;
        params.g = message;
        params.l = false;
        // The OK button only dismisses the alert.
        builder.d(R.string.ok, DismissClickListener.INSTANCE);
        Dialog create = builder.a();
        // The alert is shown only while currentActivity is non-null, not destroyed and not
        // finishing. A failure to show is printed and doesn't stop the report below.
        try {
            Activity activity = postActivity.currentActivity;
            boolean z = true;
            if (!(activity == null || activity.isDestroyed())) {
                Activity activity2 = postActivity.currentActivity;
                if (activity2 == null || activity2.isFinishing()) {
                    z = false;
                }
                if (z) {
                    create.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerHit.RequestHelper requestHelper = ServerHit.helper;
        Context applicationContext = postActivity.getApplicationContext();
        s5.b_2.n(applicationContext, "applicationContext");
        String str = ApiUrls.SAVED_POST_LIMIT_URL;
        JSONObject jSONObject = new JSONObject();
        // If a put fails, the request is still queued with whatever fields were already added.
        try {
            jSONObject.put("content", "Maximum number of saved posts reached for the following user");
            jSONObject.put("user_id", PrefsManager.getInstance(applicationContext).getUserId());
        } catch (JSONException unused) {
            ServerHit.RequestHelper requestHelper2 = ServerHit.helper;
            Log.e("ServerHit", "JSONException WTF??");
        }
        // The report is sent whether or not the alert was shown.
        requestHelper.addToQueue(new AuthorizedJsonRequest(str, jSONObject, applicationContext), applicationContext);
    }
}
