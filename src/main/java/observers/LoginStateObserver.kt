/*
 * Maps each emitted Boolean onto the login activity's progress bar: true makes it visible, false
 * sets it GONE, and nothing happens while the bar is null.
 */
package observers

import android.view.View
import androidx.lifecycle.Observer
import com.telsaza.telsaza.feature.login.LoginActivity

/** Shows the login progress while a sign-in is under way and hides it afterwards. */
class LoginStateObserver(private val activity: LoginActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.progressBar?.visibility = if (value) View.VISIBLE else View.GONE
    }
}
