/*
 * Posts a new comment on the question shown by a QuestionPage. A click reads and trims the text,
 * rejects empty input, disables the clicked button, builds a JSON body and queues an
 * ApiKeyJsonRequest through ServerHit. The response and error listeners both report to one
 * callback. That callback closes the loading dialog and either reloads the page or shows an error
 * and hides the answer layout.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.callbacks.ApiKeyJsonRequest;
import app.callbacks.ApiUrls;
import app.callbacks.CommentResponseListener;
import app.callbacks.ErrorCallbackListener;
import app.callbacks.LoadingDialog;
import app.callbacks.PrefsManager;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.models.ObjectModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentSubmitListener implements View.OnClickListener {
    public final QuestionPage page;
    public final View view;
    public final ObjectModel model;

    public CommentSubmitListener(QuestionPage page, View view, ObjectModel model) {
        this.page = page;
        this.view = view;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input of only spaces counts as empty and is rejected.
        String text = ((EditText) view.findViewById(R.id.editComment)).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(page.getApplicationContext(), page.getString(R.string.empty_comment), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request so repeated taps cannot post the same comment again while it
        // is in flight; nothing in this class enables it again.
        v.setEnabled(false);
        if (text.length() > 0) {
            JSONObject commentObj = new JSONObject();
            try {
                // The author is the stored social-login username, and type_id is the model id as a
                // string, for example "17" for id 17.
                commentObj.put("content", text);
                commentObj.put("author", PrefsManager.getInstance(page.getApplicationContext()).getSocialLoginUsername());
                commentObj.put("type_id", Integer.toString(model.getId()));
            } catch (JSONException e) {
                // A failed put is only logged; the request is still sent with whatever fields were
                // added.
                Log.e(page.logTag, "JSONException WTF??");
            }
            Log.d(page.logTag, commentObj.toString());
            final LoadingDialog progress = new LoadingDialog();
            progress.showProgress(page.activity, null, null);
            ServerHit.Companion helper = ServerHit.helper;
            helper.getInstance();
            QuestionPage activity = page.activity;
            ServerHit.NewCommentListener callback = new ServerHit.NewCommentListener() {
                @Override
                public void onResult(boolean status) {
                    progress.dismissProgress();
                    if (status) {
                        page.reloadPage();
                    } else {
                        Toast.makeText(page.activity, page.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        // On failure the answer layout is hidden as well as the long error toast
                        // being shown.
                        page.writeAnswerLayout.setVisibility(View.GONE);
                    }
                }
            };
            Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.COMMENT_OF_URL);
            String url = ApiUrls.COMMENT_OF_URL;
            helper.addToRequestQueue(new ApiKeyJsonRequest(url, commentObj, activity,
                    new CommentResponseListener(callback), new ErrorCallbackListener(callback)), activity);
        }
    }
}
