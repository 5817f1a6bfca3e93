/*
 * Shows the saved-post confirmation for one topic and post on a PostActivity. The dialog's title,
 * message and two button labels come from string resources, and the topic and post ids are passed
 * through.
 */
package app.post.ui;

import app.callbacks.AlertDialogs;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SavePostRunnable implements Runnable {
    public final PostActivity activity;
    public final int topicId;
    public final int postId;

    public SavePostRunnable(PostActivity postActivity, int topicId, int postId) {
        this.activity = postActivity;
        this.topicId = topicId;
        this.postId = postId;
    }

    @Override
    public final void run() {
        PostActivity activity = this.activity;
        int topicId = this.topicId;
        int postId = this.postId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Nothing is shown while the activity is finishing, because a dialog cannot be attached to
        // a closing window.
        if (!activity.isFinishing()) {
            AlertDialogs.showSavedPostDialog(activity, activity.getString(R.string.post_save), activity.getString(R.string.topic_saved), activity.getString(R.string.show_all_saved), activity.getString(R.string.not_now), topicId, postId);
        }
    }
}
