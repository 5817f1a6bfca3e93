package app.post.ui;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.r_2;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import kotlin.Pair;

public final class QuizViewModel extends d0_2 {
    /**
     * Holds the latest quiz result as a pair of message and quiz.
     */
    public final r_2<Pair<String, QuizTopLevelModel.QuizPojo>> quizResult = new r_2<>();
}
