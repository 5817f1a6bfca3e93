/*
 * Shows a long snackbar with the loading text each time the value is true; false shows and
 * dismisses nothing, and a fragment without a view is skipped.
 */
package loading

import androidx.lifecycle.Observer
import app.quiz.ui.QuizListFragment
import app.telsaza.utils.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.telsaza.accounts.R

/**
 * Shows the loading message of the quiz list while a page is requested.
 */
class LoadingObserver(private val fragment: QuizListFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val root = fragment.view ?: return
        if (value) AppUtils.showSnackbar(root, fragment.getString(R.string.quiz_loading), Snackbar.LENGTH_LONG)
    }
}
