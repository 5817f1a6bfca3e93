/*
 * Starts a view intent for the policy address on each click.
 */
package login

import android.content.Intent
import android.net.Uri
import android.view.View
import com.telsaza.telsaza.feature.login.LoginActivity

/** Opens the privacy policy in the browser. */
class PrivacyPolicyClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The catch keeps a device with no app for the link, which throws
        // ActivityNotFoundException, from crashing; the error is only printed.
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.learnsite.example/privacy-policy/"))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
