/*
 * Success hands over the whole QuizTopLevelModel, and failure hands over only a message string.
 */
package app.quiz;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

/**
 * Result of a request for a page of the quiz list.
 */
public interface QuizListener {
    void onQuizLoaded(QuizTopLevelModel quizTopLevelModel);

    void onError(String message);
}
