/*
 * Sends a quiz-list request through the shared ServerHit endpoints, using the screen's credentials
 * and a page offset. Progress and results come back through two LiveData fields that the screen
 * observes. Each call enqueues its own request and posts its own results, so overlapping calls do
 * not wait for each other.
 */
package quizlist

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.QuizResponseCallback
import app.quiz.QuizListener
import com.telsaza.telsaza.quiz.QuizTopLevelModel
import com.telsaza.telsaza.utils.ServerHit
import wakelock.CommonHelpers

/**
 * Loads the quiz list page by page. loading is true while a page is requested; quizList gets each
 * page as it arrives.
 */
class QuizListViewModel(
    private val viewContract: SocialLoginContract,
    private val repository: CommonHelpers
) : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val quizList: MutableLiveData<QuizTopLevelModel> = MutableLiveData()

    /**
     * Requests the page starting at offset. loadMore tells a following page from the first one.
     */
    fun loadPage(offset: Int = 0, loadMore: Boolean = false) {
        // Set with value, so loadPage must be called on the main thread; the callbacks use
        // postValue instead.
        loading.value = true
        ServerHit.helper.getInstance().endpoints
            .getQuizList(viewContract.socialLoginUsername, viewContract.socialLoginApiKey, offset, "json")
            .enqueue(QuizResponseCallback(object : QuizListener {
                override fun onQuizLoaded(quizTopLevelModel: QuizTopLevelModel?) {
                    // Cleared on success and on error alike, so the indicator goes off whichever
                    // way the request ends.
                    loading.postValue(false)
                    // A null model leaves quizList untouched, so observers keep showing the
                    // previous page.
                    if (quizTopLevelModel != null) quizList.postValue(quizTopLevelModel)
                }

                override fun onError(message: String) {
                    loading.postValue(false)
                    // Errors only reach the debug log, together with the offset and the loadMore
                    // flag; the screen sees nothing but loading turning false.
                    Log.d("QuizListViewModel", "loadPage(offset=$offset, loadMore=$loadMore): $message")
                }
            }))
    }
}
