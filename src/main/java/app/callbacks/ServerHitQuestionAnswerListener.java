/*
 * Turns a successful question or answer reply into a QuestionAnswerModel and reports it to the
 * listener with a true result.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.telsaza.telsaza.models.QuestionAnswerModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ServerHitQuestionAnswerListener implements Response.Listener {

    public final ServerHit.QuestionAnswerListener listener;

    public ServerHitQuestionAnswerListener(ServerHit.QuestionAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        Intrinsics.checkNotNullParameter(listener, "$listener");

        Log.d("ServerHit", jsonResponse.toString());

        // Gson maps the logged JSON text directly onto the model.
        QuestionAnswerModel questionAnswerModel = new Gson().fromJson(jsonResponse.toString(), QuestionAnswerModel.class);

        // If the JSON does not fit the model, Gson throws before this call and the listener is not
        // told of the reply.
        listener.onResult(true, questionAnswerModel);
    }
}
