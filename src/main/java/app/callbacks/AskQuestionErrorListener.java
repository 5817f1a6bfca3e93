package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.activities.AskQuestionActivity;
import com.telsaza.telsaza.utils.ServerHit;

import runtime.KotlinSupport;

/**
 * Reports a failed question submission as a false result with no data.
 */
public final class AskQuestionErrorListener implements Response.ErrorListener {

    public final ServerHit.AskQuestionListener listener;

    public AskQuestionErrorListener(ServerHit.AskQuestionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        KotlinSupport.checkNotNull(listener, "$listener");
        // The listener must be a SubmitCallback, or the cast below throws.
        Log.e("ServerHit", error.toString());

        ((AskQuestionActivity.QuestionSubmitter.SubmitCallback)listener).onResult(false, null);
    }
}
