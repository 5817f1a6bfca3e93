/*
 * Success hands over one QuizTopLevelModel.QuizPojo, and failure only a message string.
 */
package app.quiz;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

/**
 * Result of a request for one quiz.
 */
public interface QuizPojoListener {
    void onQuizPojoLoaded(QuizTopLevelModel.QuizPojo quizPojo);

    void onError(String message);
}
