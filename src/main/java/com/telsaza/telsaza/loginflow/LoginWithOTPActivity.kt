/*
 * Hosts the OTP login screen in an edge-to-edge layout and skips it for users who are already
 * logged in. When PrefsManager reports a login, it opens MainActivity if the stored profile-update
 * string contains "No profile updating needed", ignoring case. Otherwise it opens
 * PersonalDetailsActivity. In both cases it finishes itself, so back does not return here.
 */
package com.telsaza.telsaza.loginflow

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.view.WindowCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import com.telsaza.accounts.R
import com.telsaza.telsaza.activities.MainActivity
import com.telsaza.telsaza.loginflow.details.PersonalDetailsActivity
import login.PhoneLoginViewModel
import app.callbacks.PrefsManager

class LoginWithOTPActivity : AppCompatActivity() {
    private val viewModel by lazy {
        ViewModelProvider(this@LoginWithOTPActivity)[PhoneLoginViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars, so the layout must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        super.onCreate(savedInstanceState)
        val root =
            layoutInflater.inflate(R.layout.activity_login_with_otpactivity, null, false) as CoordinatorLayout;
        setContentView(root);

        val pm: PrefsManager = PrefsManager.getInstance(this)
        if (pm.isLoggedIn) {
            Log.d(javaClass.simpleName, "UserName: " + pm.socialLoginUsername)
            val key: String? = PrefsManager.getInstance(applicationContext).getString("SOCIAL_PROFILE_UPDATE_KEY")
            // A missing key (null) leads to PersonalDetailsActivity.
            val nextActivity: Intent = if (key != null && key.contains("No profile updating needed", ignoreCase = true)) Intent(
                applicationContext,
                MainActivity::class.java
            )
            else Intent(applicationContext, PersonalDetailsActivity::class.java)
            startActivity(nextActivity)
            finish()
        }
    }

    /**
     * Back simply finishes this activity.
     */
    override fun onBackPressed() {
        finish()
    }
}
