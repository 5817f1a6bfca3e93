/*
 * Retrofit callback that passes the top-level quiz body to onQuizLoaded and the failure text to
 * onError.
 */
package app.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import app.quiz.QuizListener;

public final class QuizResponseCallback implements Callback<QuizTopLevelModel> {
    public final QuizListener callback;

    @Override
    public final void onResponse(Call<QuizTopLevelModel> call,
                        Response<QuizTopLevelModel> response) {
        Log.d("ServerHit", "onResponse: " + response.body());
        // The status is not checked. For a non-2xx reply body() is null, and the listener receives
        // that null.
        this.callback.onQuizLoaded(response.body());
    }

    @Override
    public final void onFailure(Call<QuizTopLevelModel> call,
                        Throwable t) {
        Log.d("ServerHit", "onFailure: " + t.getMessage());
        String message = t.getMessage();
        // A failure with a null message is reported by its exception's name.
        this.callback.onError(message != null ? message : t.toString());

    }

    /**
     * The callback must not be null, because both paths call it without a check.
     */
    public QuizResponseCallback(QuizListener callback) {
        this.callback = callback;
    }
}
