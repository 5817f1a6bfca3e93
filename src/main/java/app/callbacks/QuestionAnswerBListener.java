package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.telsaza.telsaza.activities.AskQuestionActivity;
import com.telsaza.telsaza.models.QuestionAnswerModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

/**
 * Parses the JSON object into a QuestionAnswerModel and reports success; the listener must be a
 * PostUpdatedListener or the cast throws.
 */
public final class QuestionAnswerBListener implements Response.Listener {
    public final ServerHit.QuestionUpdateListener listener;

    @Override
    public final void onResponse(Object it) {
        ServerHit.QuestionUpdateListener questionListener = this.listener;
        JSONObject jsonObject = (JSONObject) it;
        Log.d("ServerHit", jsonObject.toString());
        // Gson reads the object's string form, so its field names have to match
        // QuestionAnswerModel.
        QuestionAnswerModel model = (new Gson()).fromJson(jsonObject.toString(),
                QuestionAnswerModel.class);
        ((AskQuestionActivity.QuestionSubmitter.PostUpdatedListener) questionListener).onResult(true, model);
    }

    public QuestionAnswerBListener(ServerHit.QuestionUpdateListener listener) {
        this.listener = listener;
    }
}
