/*
 * Raw-typed Volley listener for an edited question. The incoming object is cast to JSONObject, so
 * any other type throws ClassCastException. A reply Gson cannot parse also throws, so the callback
 * is never told of a failed parse from here.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.telsaza.telsaza.models.QuestionAnswerModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

/**
 * Parses the JSON object into a QuestionAnswerModel and reports success for an edited question.
 */
public final class UpdateQuestionResponseListener implements Response.Listener {
    public final ServerHit.UpdateQuestionCallback listener;

    @Override
    public final void onResponse(Object it) {
        ServerHit.UpdateQuestionCallback questionListener = this.listener;
        JSONObject jsonObject = (JSONObject) it;
        Log.d("ServerHit", jsonObject.toString());
        // Gson reads the object's string form, so its field names have to match
        // QuestionAnswerModel.
        QuestionAnswerModel model = (new Gson()).fromJson(jsonObject.toString(),
                QuestionAnswerModel.class);
        // The flag is always true here; failures reach Volley's error listener instead.
        questionListener.onResult(true, model);
    }

    public UpdateQuestionResponseListener(ServerHit.UpdateQuestionCallback listener) {
        this.listener = listener;
    }
}
