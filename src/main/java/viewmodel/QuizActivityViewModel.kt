/*
 * @JvmField exposes repository to Java as a plain field; each ViewModel builds its own
 * CommonHelpers once.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import wakelock.CommonHelpers

/**
 * State of the quiz screen that outlives its fragments.
 */
class QuizActivityViewModel : ViewModel() {
    @JvmField
    val repository: CommonHelpers = CommonHelpers()
}
