/*
 * Retrofit callback that passes the quiz body to onQuizPojoLoaded and the failure text to onError.
 */
package app.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import app.quiz.QuizPojoListener;

public final class QuizPojoResponseCallback implements Callback<QuizTopLevelModel.QuizPojo> {
    public final QuizPojoListener callback;

    @Override
    public final void onResponse(Call<QuizTopLevelModel.QuizPojo> call,
                        Response<QuizTopLevelModel.QuizPojo> response) {
        Log.d("ServerHit", "onResponse: " + response.body());
        // The status is not checked. For a non-2xx reply body() is null, and that null is passed
        // on.
        this.callback.onQuizPojoLoaded(response.body());
    }

    @Override
    public final void onFailure(Call<QuizTopLevelModel.QuizPojo> call,
                        Throwable t) {
        Log.d("ServerHit", "onFailure: " + t.getMessage());
        String message = t.getMessage();
        // A failure with a null message is reported by its exception's name.
        this.callback.onError(message != null ? message : t.toString());

    }

    /**
     * The callback must not be null, because both paths call it without a check.
     */
    public QuizPojoResponseCallback(QuizPojoListener callback) {
        this.callback = callback;
    }
}
