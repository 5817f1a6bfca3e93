/*
 * Click listener bound to one quiz row; a click hands its stored quiz to the RecQuizScoreAdapter's
 * onItemClick function. Both fields are held as Object and cast in onClick, so a wrong type fails
 * there with ClassCastException, and a null value throws at the checks.
 */
package app.post.ui;

import android.view.View;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;
import com.telsaza.telsaza.ui.quiz.RecQuizScoreAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class QuizScoreClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object quizPojo;

    public QuizScoreClickListener(Object adapter, Object quizPojo) {
        this.adapter = adapter;
        this.quizPojo = quizPojo;
    }

    @Override
    public final void onClick(View view) {
        RecQuizScoreAdapter recQuizScoreAdapter = (RecQuizScoreAdapter) this.adapter;
        QuizTopLevelModel.QuizPojo quizPojo = (QuizTopLevelModel.QuizPojo) this.quizPojo;
        Intrinsics.checkNotNullParameter(recQuizScoreAdapter, "this$0");
        Intrinsics.checkNotNullParameter(quizPojo, "$quizPojo");
        recQuizScoreAdapter.onItemClick.invoke(quizPojo);
    }
}
