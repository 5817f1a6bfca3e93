/*
 * On click, forwards the quiz this listener was built with to the adapter's onItemClick function.
 * The adapter and quiz are stored untyped and cast only when clicked: the wrong type raises
 * ClassCastException there, and a null fails the two null checks.
 */
package app.post.ui;

import android.view.View;

import com.telsaza.telsaza.quiz.QuizTopLevelModel;
import com.telsaza.telsaza.ui.quiz.RecQuizScoreAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class QuizScoreItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object quizPojo;

    public QuizScoreItemClickListener(Object adapter, Object quizPojo) {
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
