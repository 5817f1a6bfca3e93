/*
 * Each request ends in one of two outcomes. onLoaded can receive null, which CallbackWrapper turns
 * into an error.
 */
package quizflow;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

/**
 * Result of a request answered with one quiz.
 */
public interface QuizLoadCallback {
    void onLoaded(QuizTopLevelModel.QuizPojo quizPojo);

    void onError(String message);
}
