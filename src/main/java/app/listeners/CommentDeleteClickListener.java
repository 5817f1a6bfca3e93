/*
 * Deletes one of the user's own comments after a confirmation dialog. On Yes it shows a loading
 * dialog and sends an authenticated request for the comment's id through the ServerHit request
 * queue. The inner callback closes the loading dialog and either reloads the question page or
 * shows an error. The response listener and the error listener both report through that same
 * callback, so the loading dialog is closed on either outcome. No only cancels the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.callbacks.ApiUrls;
import app.callbacks.AuthenticatedJsonRequest;
import app.callbacks.ErrorResponseListener;
import app.callbacks.LoadingDialog;
import app.callbacks.ServerResponseListener;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.models.CommentModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

public final class CommentDeleteClickListener implements View.OnClickListener {
    public CommentDeleteClickListener(CommentListRenderer holder, CommentModel comment) {
        this.holder = holder;
        this.comment = comment;
    }

    public final CommentListRenderer holder;
    public final CommentModel comment;

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.page.activity);
        builder.setMessage(holder.page.getString(R.string.delete_promt));
        // Back press and taps outside cannot close it, so only Yes or No leaves the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final LoadingDialog progress = new LoadingDialog();
                progress.showProgress(holder.page.activity, null, null);
                ServerHit.Companion helper = ServerHit.helper;
                helper.getInstance();
                QuestionPage activity = holder.page.activity;
                // The comment is the one bound when the row was rendered; its id is read only once
                // Yes is tapped.
                int commentId = comment.getId();
                ServerHit.DeleteCommentListener callback = new ServerHit.DeleteCommentListener() {
                    @Override
                    public void onResult(boolean result) {
                        progress.dismissProgress();
                        if (result) {
                            Toast.makeText(holder.page, holder.page.getString(R.string.comment_deleted), Toast.LENGTH_SHORT).show();
                            holder.page.reloadPage();
                        } else {
                            Toast.makeText(holder.page, holder.page.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                // Only the base URL is logged; the comment id is appended on the next line.
                Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.DELETE_COMMENT_URL);
                // The id becomes the last path segment with a trailing slash, so id 42 gives
                // DELETE_COMMENT_URL followed by "42/".
                String url = ApiUrls.DELETE_COMMENT_URL + commentId + "/";
                // The body is an empty JSON object, "{}"; the target comment is named only by the
                // URL.
                String body = new JSONObject().toString();
                helper.addToRequestQueue(new AuthenticatedJsonRequest(url, activity, body,
                        new ServerResponseListener(callback, 1), new ErrorResponseListener(callback, 1)), activity);
            }
        });
        // No uses the shared, stateless CancelDialogListener.
        builder.setNegativeButton(R.string.no, new CancelDialogListener());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
