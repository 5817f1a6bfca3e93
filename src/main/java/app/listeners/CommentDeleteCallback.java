/*
 * Reports the server's answer to a comment request. It always closes the loading dialog first,
 * then on success shows a deleted message and reloads the question page; otherwise it shows a
 * generic error. The page is reached through parent.owner.holder.page, so every link in that chain
 * must be set.
 */
package app.listeners;

import android.widget.Toast;

import app.callbacks.LoadingDialog;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.utils.ServerHit;

public final class CommentDeleteCallback implements ServerHit.EditCommentListener {

    public CommentDeleteCallback(CommentCallback parent, LoadingDialog progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void onResult(boolean success) {
        progress.dismissProgress();
        if (success) {
            Toast.makeText(parent.owner.holder.page, parent.owner.holder.page.getString(R.string.comment_deleted), Toast.LENGTH_SHORT).show();
            parent.owner.holder.page.reloadPage();
        } else {
            Toast.makeText(parent.owner.holder.page, parent.owner.holder.page.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    public final CommentCallback parent;
    public final LoadingDialog progress;
}
