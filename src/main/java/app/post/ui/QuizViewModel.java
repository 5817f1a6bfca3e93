/*
 * Holds the latest quiz load result as a (message, quiz) pair and, as a ViewModel, survives
 * configuration changes.
 */
package app.post.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import kotlin.Pair;

public final class QuizViewModel extends ViewModel {
    public final MutableLiveData<Pair<String, QuizTopLevelModel.QuizPojo>> quizResult = new MutableLiveData<>();
}
