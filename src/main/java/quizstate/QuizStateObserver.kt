/*
 * Forwards each state, together with the fragment's current quiz, to the fragment's listener.
 * States that arrive while quizPojo is still null are dropped, not queued.
 */
package quizstate

import androidx.lifecycle.Observer
import app.quiz.ui.QuizDetailFragment
import com.telsaza.telsaza.quiz.QuizDetailViewModel

/**
 * Hands a new quiz state (no questions, all answered already, ended) to the host screen.
 */
class QuizStateObserver(private val fragment: QuizDetailFragment) : Observer<QuizDetailViewModel.QuizState> {
    override fun onChanged(value: QuizDetailViewModel.QuizState) {
        val quizPojo = fragment.quizPojo ?: return
        fragment.listener.onQuizStateChanged(quizPojo, value)
    }
}
