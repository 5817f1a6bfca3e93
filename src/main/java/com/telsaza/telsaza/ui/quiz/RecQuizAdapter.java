package com.telsaza.telsaza.ui.quiz;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.quiz.QuizTopLevelModel;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Shows one row per quiz with a progress line, plus a check mark once every question is answered.
 */
public final class RecQuizAdapter extends RecyclerView.Adapter {

    public List<QuizTopLevelModel.QuizPojo> quizzes;

    public enum Attempted {
        PARTIALLY,
        FULLY,
        NONE
    }

    /**
     * The ViewHolder class that holds the reference to the views in the 'cardlayout_quiz_list_row' layout file
     */
    public final class QuizRowHolder extends RecyclerView.ViewHolder {
        public final TextView infoView;
        public final TextView messageView;
        public final ImageView checkView;

        /**
         * Accepts a view and stores the reference to its relevant internal views in internal variables.
         *
         * @param view The view after inflating {@code cardlayout_quiz_list_row}
         */
        public QuizRowHolder(View view) {
            super(view);
            this.messageView = view.findViewById(R.id.tvMessage);
            this.infoView = view.findViewById(R.id.tvQuizInfo);
            CardView card = view.findViewById(R.id.card);
            this.checkView = view.findViewById(R.id.imgCheck);
        }
    }

    /**
     * Custom ItemTouchListener derived from {@link RecyclerView.OnItemTouchListener} It requires the
     * {@link RecQuizAdapter.OnItemClickListener} to be implemented in order to fire onItemClick() and onLongClick() by accepting an implementation
     * as variable 'listener'
     */
    public static final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public OnItemClickListener listener;

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        }

        @Override
        // on the occurrence of a touch event, call onItemClick when the GestureDetector reports a tap
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Short-circuit order: the gesture detector is fed only events that land on a child
            // while a listener is set.
            if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
                listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            }
            return false;
        }


        /**
         * Constructor for this class
         *
         * @param context      The applicable context
         * @param recyclerView The RecyclerView {@link RecyclerView}
         * @param myListener   An implementation of {@link RecQuizAdapter.OnItemClickListener}
         */
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener myListener) {
            listener = myListener;
            // Long presses reach the listener through ItemGestureListener. Taps reach it through
            // onInterceptTouchEvent().
            gestureDetector = new GestureDetector(context, new ItemGestureListener(recyclerView, myListener));
        }
    }

    /**
     * Interface for listener on clicks and long clicks in RecQuizAdapter
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onLongClick(View view);
    }

    /**
     * Constructor to this class
     * @param quizzes quizzes that need to be displayed in the list
     */
    public RecQuizAdapter(List<QuizTopLevelModel.QuizPojo> quizzes) {
        this.quizzes = quizzes;
    }

    @Override
    // Binds the quiz at the given position to the row holder
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on holders coming from onCreateViewHolder().
        QuizRowHolder quizRowHolder = (QuizRowHolder) holder;

        Attempted partially = Attempted.PARTIALLY;
        Attempted fully = Attempted.FULLY;
        RecQuizAdapter.Attempted none = Attempted.NONE;

        List<QuizTopLevelModel.QuizPojo> list = this.quizzes;
        if (list != null) {

            QuizTopLevelModel.QuizPojo   quizPojo = list.get(position);
            quizRowHolder.messageView.setText(quizPojo.getTitle());

            List<QuizTopLevelModel.QuizPojo.Question> questions = quizPojo.getQuestions();
            // Both the question list and each question's answer list must be non-null, or binding
            // throws.
            Objects.requireNonNull(questions);

            int correctCount = 0;
            int attemptedCount = 0;
            for (QuizTopLevelModel.QuizPojo.Question question : questions) {
                // -1 marks an unanswered question.
                if(question.getUserAnswer() != -1) attemptedCount++;

                List<QuizTopLevelModel.QuizPojo.Question.Answer> answers = question.getAnswers();
                Objects.requireNonNull(answers);
                Iterator<QuizTopLevelModel.QuizPojo.Question.Answer> answerIterator = answers.iterator();
                while (true) {
                    if (!answerIterator.hasNext()) {
                        break;
                    }
                    QuizTopLevelModel.QuizPojo.Question.Answer answer = answerIterator.next();
                    int userAnswer = question.getUserAnswer();
                    // A question counts once at most: the loop stops at the first answer matching
                    // the chosen id that is flagged correct.
                    if (userAnswer != -1 && userAnswer == answer.getId() && answer.getCorrect()) {
                        correctCount++;
                        break;
                    }
                }
            }
            int score = 0;
            int size = quizPojo.getQuestions().size();
            if (size > 0) {
                // Integer percent, truncated: 2 correct of 3 gives 200 / 3 = 66. A quiz with no
                // questions stays at 0 and avoids division by zero.
                score = (correctCount * 100) / size;
            }

             Attempted attemptedStatus;
            // A quiz with zero questions has attemptedCount 0, so it lands in NONE rather than
            // FULLY.
            if(attemptedCount == 0) attemptedStatus = none;
            else if(attemptedCount == size) attemptedStatus = fully;
            else attemptedStatus = partially;

            if(attemptedStatus == fully) {
                quizRowHolder.checkView.setVisibility(View.VISIBLE);
                quizRowHolder.infoView.setText(quizRowHolder.infoView.getContext().getString(R.string.correctness_percent, score));
            }
            else if (attemptedStatus == partially) {
                quizRowHolder.checkView.setVisibility(View.INVISIBLE);
                // For example, 5 questions with 2 answered leaves 3. The singular string is used
                // only when exactly 1 remains.
                int remaining = size - attemptedCount;
                if(remaining == 1) {
                    quizRowHolder.infoView.setText(quizRowHolder.infoView.getContext().getString(R.string.question_remaing_one_only, remaining));
                } else {
                    quizRowHolder.infoView.setText(quizRowHolder.infoView.getContext().getString(R.string.questions_remaing, remaining));
                }
            }
            else {
                // Nothing answered yet, so the row shows the total question count instead.
                quizRowHolder.checkView.setVisibility(View.INVISIBLE);

                if (size == 1) {
                    quizRowHolder.infoView.setText(quizRowHolder.infoView.getContext().getString(R.string.question_size_one_only, size));
                } else {
                    quizRowHolder.infoView.setText(quizRowHolder.infoView.getContext().getString(R.string.questions_size, size));
                }
            }
        }
    }

    // Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent an item.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlayout_quiz_list_row, parent, false);
        return new QuizRowHolder(v);
    }

    // Returns the dataset size, i.e. the number of rows to be displayed
    @Override
    public final int getItemCount() {
        // Requires a non-null list.
        return this.quizzes.size();
    }
}
