/*
 * Holds one loading flag that the screen observes and one suspend call; the call switches to the
 * IO dispatcher, runs the request there and resumes the caller with its ServerHelperData.
 */
package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.PrefsManager
import com.telsaza.telsaza.feature.login.CheckEmailRegisteredRequest
import com.telsaza.telsaza.feature.login.ServerHelperData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** State of the Google/Facebook login screen (LoginActivity). */
class LoginViewModel : ViewModel() {
    /** True while a sign-in is under way and its progress is shown. */
    @JvmField
    val isLoading = MutableLiveData(false)

    /**
     * Asks the server whether the social account is registered (storing the login on success),
     * off the main thread.
     */
    suspend fun checkEmailRegistered(prefs: PrefsManager, accessToken: String, provider: String): ServerHelperData =
        withContext(Dispatchers.IO) {
            // this@LoginViewModel passes the view model, not the coroutine scope; run is called on
            // an IO thread, so the request needs no thread of its own.
            CheckEmailRegisteredRequest(this@LoginViewModel, prefs, accessToken, provider).run()
        }
}
