/*
 * Retrofit callback that maps the two outcomes onto QuizLoadCallback. A transport failure calls
 * onError with a message. Any HTTP answer calls onLoaded with the parsed body, including 4xx and
 * 5xx answers. For those, Retrofit's body() is null, so a null passed to onLoaded means the server
 * refused or sent nothing usable.
 */
package app.callbacks;

import android.util.Log;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import quizflow.QuizLoadCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes quiz data to a QuizLoadCallback. Every response, successful or not, goes to onLoaded with
 * its body, and the body is null when the response itself is null.
 */
public final class QuizScoreSubmitCallback implements Callback<QuizTopLevelModel.QuizPojo> {

    public final QuizLoadCallback callback;

    public QuizScoreSubmitCallback(QuizLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<QuizTopLevelModel.QuizPojo> call, Throwable t) {
        // These Kotlin checks throw NullPointerException at once if Retrofit passes null.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        Log.d("ServerHit", "onFailure: " + t.getMessage());

        // A failure with a null message is reported by its exception's name.
        callback.onError(t.getMessage() != null ? t.getMessage() : t.toString());
    }

    @Override
    public void onResponse(Call<QuizTopLevelModel.QuizPojo> call, Response<QuizTopLevelModel.QuizPojo> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // response is not checked like call, which is why both lines below guard it against null.
        Log.d("ServerHit", "onResponse: " + (response == null ? null : response.body()));

        callback.onLoaded(response == null ? null : response.body());
    }
}
