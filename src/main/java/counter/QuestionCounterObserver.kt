/*
 * Copies each new counter string onto the fragment's sequence text view; while that view is null,
 * the update is dropped.
 */
package counter

import androidx.lifecycle.Observer
import app.quiz.ui.QuizDetailFragment

/**
 * Shows the question counter ("2 of 5") of the quiz screen.
 */
class QuestionCounterObserver(private val fragment: QuizDetailFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.sequenceText?.text = value
    }
}
