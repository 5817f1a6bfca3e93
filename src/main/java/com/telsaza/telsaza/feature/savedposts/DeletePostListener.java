/*
 * Runs when the user confirms a saved-post deletion dialog. It builds the file paths for the
 * chosen post, hands them to the activity's view model, and then closes the dialog.
 */
package com.telsaza.telsaza.feature.savedposts;

import android.content.DialogInterface;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import savedposts.SavedPostViewModel;

public final class DeletePostListener implements DialogInterface.OnClickListener {
    public final SavedPostsActivity activity;
    public final int groupId;
    public final int postId;

    public DeletePostListener(SavedPostsActivity activity, int groupId, int postId) {
        this.activity = activity;
        this.groupId = groupId;
        this.postId = postId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SavedPostsActivity savedPostsActivity = this.activity;
        int groupId = this.groupId;
        int postId = this.postId;
        Intrinsics.checkNotNullParameter(savedPostsActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // All three files sit in the activity's private files directory, and the per-post file is
        // named groupId-postId, so group 3, post 17 gives 3-17.
        File file = new File(savedPostsActivity.getFilesDir(), "SavedPosts");
        File tmpFile = new File(savedPostsActivity.getFilesDir(), "SavedPostsTmp");
        File postFile = new File(savedPostsActivity.getFilesDir(), groupId + "-" + postId);
        SavedPostViewModel savedPostViewModel = savedPostsActivity.viewModel;
        if (savedPostViewModel != null) {
            savedPostViewModel.deletePost(groupId, postId, file, tmpFile, postFile);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        dialogInterface.dismiss();
    }
}
