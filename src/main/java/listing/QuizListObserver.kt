/*
 * Tells the first page from later ones by whether the fragment already holds both a model and an
 * adapter. A later page keeps the shown model, replaces its meta, appends the new objects and
 * refreshes the whole adapter.
 */
package listing

import androidx.lifecycle.Observer
import app.quiz.ui.QuizListFragment
import com.telsaza.telsaza.quiz.QuizTopLevelModel

/**
 * Shows a loaded page of the quiz list: the first page sets up the list, a following one is added
 * to its end and lets the list ask for more again.
 */
class QuizListObserver(private val fragment: QuizListFragment, private val kind: Int) : Observer<QuizTopLevelModel> {
    override fun onChanged(value: QuizTopLevelModel) {
        val shown = fragment.quizModel
        val adapter = fragment.adapter
        if (shown == null || adapter == null) {
            fragment.quizModel = value
            fragment.setupRecyclerView(value)
            return
        }
        shown.meta = value.meta
        // For example, 10 shown plus 10 loaded gives a new list of 20 in load order, which the
        // adapter then receives.
        shown.objects = shown.objects + value.objects
        adapter.quizzes = shown.objects
        adapter.notifyDataSetChanged()
        fragment.canLoadMore = true
    }
}
