/*
 * Each option row gets its own listener, holding that row's index into the answers. A click
 * detaches the listener of every child in the fragment's options container, highlights this row,
 * and then passes the answer to the view model.
 */
package app.quiz.ui

import android.view.View
import android.widget.RelativeLayout
import com.telsaza.accounts.R
import com.telsaza.telsaza.quiz.QuizTopLevelModel

/**
 * Records the chosen answer of the shown question. Only the first choice counts: the other
 * options stop taking clicks until the next question is shown.
 */
class OptionClickListener(
    private val fragment: QuizDetailFragment,
    private val rlOption: RelativeLayout,
    private val answers: List<QuizTopLevelModel.QuizPojo.Question.Answer>?,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null list or an out-of-range index returns before anything is detached, so every
        // option stays clickable.
        val answer = answers?.getOrNull(index) ?: return
        fragment.optionsContainer?.let { container ->
            for (i in 0 until container.childCount) container.getChildAt(i).setOnClickListener(null)
        }
        rlOption.setBackgroundResource(R.drawable.round_rect_border_quiz_option_selected_item)
        fragment.viewModel?.onAnswerClicked(answer)
    }
}
