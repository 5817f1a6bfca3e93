package app.post.ui;

import app.callbacks.AlertDialogs;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the "post saved" dialog, carrying topicId and postId on to it.
 */
public final class SavePostRunnable implements Runnable {
    public final PostActivity activity;
    public final int topicId;
    public final int postId;

    public SavePostRunnable(PostActivity postActivity, int i, int i2) {
        this.activity = postActivity;
        this.topicId = i;
        this.postId = i2;
    }

    @Override
    public final void run() {
        PostActivity activity = this.activity;
        int i = this.topicId;
        int i2 = this.postId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // No dialog is shown once the activity is finishing.
        if (!activity.isFinishing()) {
            AlertDialogs.showSavedPostDialog(activity, activity.getString(R.string.post_save), activity.getString(R.string.topic_saved), activity.getString(R.string.show_all_saved), activity.getString(R.string.not_now), i, i2);
        }
    }
}
