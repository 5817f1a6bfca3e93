/*
 * Runs three steps per click: increments FB_SIGN_IN_COUNT when the activity has preferences,
 * records the click time in milliseconds, and sets isLoading to true.
 */
package login

import android.view.View
import com.telsaza.telsaza.feature.login.LoginActivity

/**
 * Extra click handling of the Facebook login button (the button starts the login itself): counts
 * the attempt for login reports, notes the start time and shows the progress.
 */
class FacebookLoginClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.prefs?.let {
            // A missing count reads as 0, so the first click stores 1.
            it.prefs.edit().putInt("FB_SIGN_IN_COUNT", it.prefs.getInt("FB_SIGN_IN_COUNT", 0) + 1).apply()
        }
        activity.loginStartTime = System.currentTimeMillis()
        activity.getViewModel().isLoading.value = true
    }
}
