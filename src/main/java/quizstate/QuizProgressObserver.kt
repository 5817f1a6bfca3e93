/*
 * Whatever Boolean arrives, gives the fragment's currently selected option the correct-answer
 * border drawable; nothing happens while no option is selected.
 */
package quizstate

import androidx.lifecycle.Observer
import app.quiz.ui.QuizDetailFragment
import com.telsaza.accounts.R

/**
 * After an answer is chosen, marks the correct option of the question; the chosen option keeps
 * its selected look when it was wrong.
 */
class QuizProgressObserver(private val fragment: QuizDetailFragment, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.selectedOption?.setBackgroundResource(R.drawable.round_rect_border_quiz_option_correct_item)
    }
}
