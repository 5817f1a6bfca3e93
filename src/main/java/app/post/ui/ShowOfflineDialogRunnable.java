/*
 * Reacts to an offline-save request on a PostActivity. When the post is already saved, it shows
 * the saved-post dialog and calls onPostAlreadySaved. Otherwise it puts a new indeterminate
 * spinner into the activity's progressDialog field and shows it; MaxPostsReachedRunnable dismisses
 * that same field if the limit is hit.
 */
package app.post.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import app.callbacks.AlertDialogs;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowOfflineDialogRunnable implements Runnable {
    public final PostActivity activity;
    public final int topicId;
    public final int postId;
    public final boolean alreadySaved;

    public ShowOfflineDialogRunnable(boolean alreadySaved, PostActivity postActivity, int topicId, int postId) {
        this.alreadySaved = alreadySaved;
        this.activity = postActivity;
        this.topicId = topicId;
        this.postId = postId;
    }

    @Override
    public final void run() {
        boolean alreadySaved = this.alreadySaved;
        PostActivity postActivity = this.activity;
        int topicId = this.topicId;
        int postId = this.postId;
        Intrinsics.checkNotNullParameter(postActivity, "this$0");
        // In the already-saved case no spinner is created, and any existing progressDialog is left
        // as it is.
        if (alreadySaved) {
            AlertDialogs.showSavedPostDialog(postActivity, postActivity.getString(R.string.already_saved), postActivity.getString(R.string.topic_saved), postActivity.getString(R.string.show_all_saved), postActivity.getString(R.string.not_now), topicId, postId);
            postActivity.onPostAlreadySaved();
        } else {
            // This replaces any earlier dialog held in progressDialog.
            postActivity.progressDialog = new ProgressDialog(postActivity);
            ProgressDialog progressDialog = postActivity.progressDialog;
            if (progressDialog != null) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            ProgressDialog progressDialog2 = postActivity.progressDialog;
            if (progressDialog2 != null) {
                progressDialog2.setMessage(postActivity.getString(R.string.offline_viewing));
            }
            ProgressDialog progressDialog3 = postActivity.progressDialog;
            if (progressDialog3 != null) {
                progressDialog3.setIndeterminate(true);
            }
            Dialog dialog = postActivity.progressDialog;
            if (dialog != null) {
                // Together with setCancelable(false), this means neither outside taps nor back can
                // close the spinner; it stays up until code dismisses it.
                dialog.setCanceledOnTouchOutside(false);
            }
            Dialog dialog2 = postActivity.progressDialog;
            if (dialog2 != null) {
                dialog2.setCancelable(false);
            }
            try {
                Activity activity = postActivity.currentActivity;
                boolean canShow = true;
                // The spinner is shown only while currentActivity is non-null, not destroyed and
                // not finishing. Even when it is not shown, it stays stored in the field.
                if (!(activity == null || activity.isDestroyed())) {
                    Activity activity2 = postActivity.currentActivity;
                    if (activity2 == null || activity2.isFinishing()) {
                        canShow = false;
                    }
                    if (canShow) {
                        Dialog dialog3 = postActivity.progressDialog;
                        if (dialog3 != null) {
                            dialog3.show();
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from show() are printed and swallowed, so run() still returns
                // normally.
                e.printStackTrace();
            }
        }
    }
}
