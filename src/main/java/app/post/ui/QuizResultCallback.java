/*
 * Relays quiz loading results into QuizViewModel.quizResult. An error becomes (message, null) and
 * a success becomes (empty message, quiz). postValue lets these callbacks arrive off the main
 * thread.
 */
package app.post.ui;

import app.quiz.QuizPojoListener;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import kotlin.Pair;

public final class QuizResultCallback implements QuizPojoListener {
    public final QuizViewModel viewModel;

    public QuizResultCallback(QuizViewModel quizViewModel) {
        this.viewModel = quizViewModel;
    }

    @Override
    public final void onError(String message) {
        viewModel.quizResult.postValue(new Pair<>(message, null));
    }

    @Override
    public final void onQuizPojoLoaded(QuizTopLevelModel.QuizPojo quizPojo) {
        viewModel.quizResult.postValue(new Pair<>("", quizPojo));
    }
}
