/*
 * Adapts a QuizLoadCallback to a ResultCallback. The quiz itself is dropped and only whether one
 * arrived is kept, while error messages pass through unchanged.
 */
package viewmodel;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import quizflow.QuizLoadCallback;

/**
 * Reports a quiz request to a ResultCallback: an answer with a quiz is a success; a failure, or an
 * error status (no quiz in its body), an error.
 */
public final class CallbackWrapper implements QuizLoadCallback {
    public final ResultCallback callback;

    public CallbackWrapper(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(QuizTopLevelModel.QuizPojo quizPojo) {
        // A null quiz counts as an error with a fixed message.
        if (quizPojo == null) callback.onError("No quiz in the answer");
        else callback.onSuccess();
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }
}
