package app.callbacks;

import android.util.Log;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;
import quizflow.QuizLoadCallback;
import runtime.KotlinSupport;

/**
 * Passes quiz data to a QuizLoadCallback. Every response, successful or not, goes to onLoaded with
 * its body, and the body is null when the response itself is null.
 */
public final class QuizResponseCallback2 implements ApiCallback<QuizTopLevelModel.QuizPojo> {

    public final QuizLoadCallback callback;

    public QuizResponseCallback2(QuizLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiCall<QuizTopLevelModel.QuizPojo> call, Throwable t) {
        KotlinSupport.checkNotNull(call, "call");
        KotlinSupport.checkNotNull(t, "t");

        Log.d("ServerHit", "onFailure: " + t.getMessage());

        // Failures with a null message are only logged.
        if(t.getMessage() != null) {
            callback.onError(t.getMessage());
        }
    }

    @Override
    public void onResponse(ApiCall<QuizTopLevelModel.QuizPojo> call, ApiResponse<QuizTopLevelModel.QuizPojo> response) {
        KotlinSupport.checkNotNull(call, "call");
        Log.d("ServerHit", "onResponse: " + (response == null ? null : response.body));

        callback.onLoaded(response == null ? null : response.body);
    }
}
