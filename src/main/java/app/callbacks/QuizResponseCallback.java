package app.callbacks;

import android.util.Log;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;
import com.telsaza.telsaza.utils.ServerHit;

import app.quiz.QuizListener;

/**
 * The response body is passed through with no null check.
 */
public final class QuizResponseCallback implements qi.d_2<QuizTopLevelModel> {
    public final QuizListener callback;

    @Override
    public final void b(qi.b_2<QuizTopLevelModel> call,
                        qi.u_2<QuizTopLevelModel> response) {
        ServerHit.RequestHelper helper = ServerHit.helper;
        Log.d("ServerHit", "onResponse: " + response.b);
        this.callback.onQuizLoaded((QuizTopLevelModel) response.b);
    }

    @Override
    public final void a(qi.b_2<QuizTopLevelModel> call,
                        Throwable t) {
        ServerHit.RequestHelper helper = ServerHit.helper;
        Log.d("ServerHit", "onFailure: " + t.getMessage());
        String message = t.getMessage();
        // A failure with a null message is only logged, so onError is not called and the listener
        // gets no result.
        if (message != null) {
            this.callback.onError(message);
        }

    }

    public QuizResponseCallback(QuizListener callback) {
        this.callback = callback;
    }
}
