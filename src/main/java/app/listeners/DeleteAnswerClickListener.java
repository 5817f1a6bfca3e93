/*
 * On click, asks the user to confirm deleting an answer; a yes shows a progress dialog and queues
 * an authenticated request for the model's id. One success callback is shared by the response and
 * error handlers: it dismisses the progress, then on success shows a toast and reloads the
 * question page, otherwise shows an error toast. A no is handled by CancelDialogListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.models.ObjectModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

import app.callbacks.ApiUrls;
import app.callbacks.AuthenticatedJsonRequest;
import app.callbacks.LoadingDialog;
import app.callbacks.LoginResponseHandler;
import app.callbacks.ServerHitErrorHandler;

public final class DeleteAnswerClickListener implements View.OnClickListener {
    public final QuestionPage page;
    public final ObjectModel model;

    public DeleteAnswerClickListener(QuestionPage page, ObjectModel model) {
        this.page = page;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(page.activity);
        builder.setMessage(R.string.delete_promt);
        // Not cancelable, so back or outside taps don't close it; only yes or no does.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                LoadingDialog progress = new LoadingDialog();
                progress.showProgress(page, null, null);
                ServerHit.Companion requestHelper = ServerHit.helper;
                requestHelper.getInstance();
                QuestionPage activity = page.activity;
                int answerId = model.getId();
                ServerHit.SuccessCallback callback = new ServerHit.SuccessCallback() {
                    @Override
                    public final void onSuccess(boolean success) {
                        progress.dismissProgress();
                        if (success) {
                            Toast.makeText(page.getApplicationContext(), page.getString(R.string.answer_deleted), Toast.LENGTH_LONG).show();
                            page.reloadPage();
                        } else {
                            Toast.makeText(page.getApplicationContext(), page.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                // The log shows the base URL only, without the answer id.
                Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.DELETE_ANSWER_URL);
                JSONObject jsonObject = new JSONObject();
                // The id is appended with a trailing slash: an id of 42 gives DELETE_ANSWER_URL
                // followed by "42/".
                String url = ApiUrls.DELETE_ANSWER_URL + answerId + "/";
                // The body is always an empty JSON object, "{}"; the answer id travels only in the
                // URL.
                String jsonStr = jsonObject.toString();
                // Both handlers get the same callback and the same 0 argument, so progress is
                // dismissed on either path.
                AuthenticatedJsonRequest jsonRequest = new AuthenticatedJsonRequest(url, activity, jsonStr, new LoginResponseHandler(callback, 0), new ServerHitErrorHandler(callback, 0));
                requestHelper.addToRequestQueue(jsonRequest, activity);
            }
        });
        builder.setNegativeButton(R.string.no, new CancelDialogListener());
        builder.create().show();
    }
}
