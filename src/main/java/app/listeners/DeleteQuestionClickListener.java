/*
 * Asks for confirmation, then sends an authenticated delete request for the question shown on the
 * question page. Confirming shows a loading dialog and queues the request through the shared
 * ServerHit helper. The success callback dismisses the dialog, then either closes the page with a
 * toast or reports a generic failure. The owner's page supplies the context and activity that the
 * dialog, request and toasts need.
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
import com.telsaza.telsaza.models.QuestionAnswerModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

public final class DeleteQuestionClickListener implements View.OnClickListener {

    public final QuestionResponseListener owner;
    public final QuestionAnswerModel model;

    public DeleteQuestionClickListener(QuestionResponseListener owner, QuestionAnswerModel model) {

        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.page.activity);

        dialogBuilder.setMessage(R.string.delete_promt);
        // Not cancelable, so the prompt closes only through Yes or No.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {

                // A new loading dialog is created for each confirmation and captured by the
                // callback, which dismisses it whatever the result.
                final LoadingDialog loadingDialog = new LoadingDialog();

                loadingDialog.showProgress(owner.page, null, null);
                ServerHit.Companion helper = ServerHit.helper;
                helper.getInstance();
                QuestionPage activity = owner.page.activity;
                int questionId = model.getId();
                ServerHit.SuccessCallback callback = new ServerHit.SuccessCallback() {
                    @Override
                    public final void onSuccess(boolean success) {
                        loadingDialog.dismissProgress();

                        // On success the page is finished, since the question it shows no longer
                        // exists.
                        if (success) {

                            Toast.makeText(owner.page.getApplicationContext(), owner.page.getString(R.string.question_deleted), Toast.LENGTH_LONG).show();
                            owner.page.finish();

                        } else
                            Toast.makeText(owner.page.getApplicationContext(), owner.page.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                };

                Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.DELETE_QUESTION_URL);
                // The id and a trailing slash are appended; for example, question 42 gives
                // DELETE_QUESTION_URL followed by "42/".
                String url = ApiUrls.DELETE_QUESTION_URL + questionId + "/";
                // The body is an empty JSON object; the question id travels only in the URL.
                String body = new JSONObject().toString();
                // The success and error listeners share one callback, so the dialog dismissal and
                // toasts are handled in one place.
                ServerResponseListener responseListener = new ServerResponseListener(callback, 0);
                ErrorResponseListener errorListener = new ErrorResponseListener(callback, 0);
                helper.addToRequestQueue(new AuthenticatedJsonRequest(url, activity, body, responseListener, errorListener), activity);
            }
        });
        // Declining only cancels the dialog; no request is sent.
        dialogBuilder.setNegativeButton("No", new CancelClickListener());
        dialogBuilder.create().show();
    }
}
