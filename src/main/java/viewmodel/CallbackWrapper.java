package viewmodel;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import quizflow.QuizLoadCallback;

/**
 * Reports a quiz request to a ResultCallback: any answer is a success, a failure an error.
 */
public final class CallbackWrapper implements QuizLoadCallback {
    public final ResultCallback callback;

    public CallbackWrapper(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(QuizTopLevelModel.QuizPojo quizPojo) {
        callback.onSuccess();
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }
}
