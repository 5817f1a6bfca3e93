/*
 * Base for the app's screens: it requires a login, secures each window and drives a notification
 * badge in the action bar. onPostCreate either sends a logged-out user to the login screen, or
 * styles the window, fetches notifications and warns when offline. onCreateOptionsMenu builds the
 * badge view, and the push receiver refreshes it; onResume registers that receiver and onPause
 * unregisters it. A companion field holds one user profile shared by all subclasses.
 */
package app.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import network.NetworkUtils
import app.callbacks.AlertDialogs
import app.callbacks.DialogShowListener
import app.callbacks.PrefsManager
import app.editor.ActionBarStyler
import com.telsaza.accounts.R
import com.telsaza.telsaza.activities.BaseActivityLoadNotifications
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity
import com.telsaza.telsaza.helpers.NotificationHelper
import com.telsaza.telsaza.loginflow.LoginWithOTPActivity
import com.telsaza.telsaza.models.RemConfigModel
import com.telsaza.telsaza.models.ToolbarOption
import com.telsaza.telsaza.models.UserProfile
import com.telsaza.telsaza.ui.post.PostActivity
import com.telsaza.telsaza.utils.ServerHit
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onPostCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appSharedPrefs: PrefsManager

    /**
     * Stays null until onCreateOptionsMenu finds the badge text in the menu's action view; the
     * receiver reads this field on each broadcast.
     */
    var notificationText: TextView? = null

    /**
     * Reloads the badge on each push broadcast. It is registered in onResume and unregistered in
     * onPause. Subclasses may override this, but it must return the same instance each time, so
     * that onResume and onPause register and unregister one object.
     */
    open val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            NotificationHelper.loadNotificationsFromDBAndDisplay(notificationText)

        }

    }

    /**
     * Builds a non-cancelable dialog whose one button has no click listener of its own;
     * DialogShowListener handles it once the dialog is shown. The dialog is shown only while the
     * activity is neither finishing nor destroyed, and any failure to show is printed and ignored.
     */
    fun showForceUpdateAlert() {

        Log.d(this.javaClass.simpleName, "showForceUpdateAlert: ")

        val updateLabel = "Update"

        val msg = getString(R.string.please_update_app)


        val listener: AlertDialogs.DialogActionListener = object : AlertDialogs.DialogActionListener {

            override fun onPositive() {

            }

            // DialogShowListener sends the positive button to onNegative, so the store page is
            // reached through onNegative. onPositive does nothing.
            override fun onNegative() {

                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))

            }

        }

        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg).setCancelable(false)
            .setPositiveButton(updateLabel, null)
        val alert = builder.create()

        alert.setOnShowListener(DialogShowListener(listener))

        try {

            if (!isDestroyed && !isFinishing) {

                alert.show()

            }

        }

        catch (ignore: Exception) {
            ignore.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // FLAG_SECURE holds for every subclass: the window cannot be captured in screenshots and
        // shows blank in the recent-apps list.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_main, menu)

        val menuItem = menu.findItem(R.id.badgeMain)

        menuItem.setActionView(R.layout.actionbar_badge_layout)

        val relativeLayout = menuItem.actionView as RelativeLayout

        notificationText = relativeLayout.findViewById(R.id.actionbar_notifcation_textview)

        val model = RemConfigModel.INSTANCE

        // With the NOTIFICATION option, the badge shows the stored count and opens the
        // notifications screen. Any other option hides the count, shows that option's icon and
        // hands the click to ToolbarOptionClickListener.
        when (model.toolbarOption) {

            ToolbarOption.NOTIFICATION -> {

                NotificationHelper.loadNotificationsFromDBAndDisplay(notificationText)

                menuItem.actionView.setOnClickListener(NotificationButtonListener(this, notificationText))

            }

            else -> {

                notificationText?.visibility = View.GONE

                val ivRightTop = relativeLayout.findViewById<ImageView>(R.id.iv_RightTop)

                if (model.toolbarOption == ToolbarOption.TELSAZA_PLUS) {}

                ivRightTop.setImageResource(model.toolbarOption!!.iconRes)

                menuItem.actionView.setOnClickListener(ToolbarOptionClickListener(model.toolbarOption, this))

            }

        }

        return true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        // Search is consumed with true and handled no further. The home button calls onBackPressed
        // and then still passes the item to the superclass.
        if (id == R.id.action_search) {

            return true

        } else if (id == android.R.id.home)

            onBackPressed()

        return super.onOptionsItemSelected(item)

    }

    override fun onPause() {

        super.onPause()

        try {

            // Unregistering a receiver that is not registered, as when registration in onResume
            // failed, throws IllegalArgumentException; it is printed and ignored.
            unregisterReceiver(notificationReceiver)

        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {

        super.onPostCreate(savedInstanceState)

        appSharedPrefs = PrefsManager.getInstance(this)

        // A logged-out user gets a toast, the login screen and cleared preferences, and the
        // activity finishes; the return skips styling, fetching and the offline dialog.
        if (!appSharedPrefs.isLoggedIn()) {

            Toast.makeText(this, getString(R.string.please_login_again), Toast.LENGTH_SHORT).show()

            startActivity(Intent(this, LoginWithOTPActivity::class.java))

            appSharedPrefs.clear()

            finish()

            return

        } else if (NetworkUtils.isNetworkAvailable(this) && !TextUtils.isEmpty(appSharedPrefs.getLoginIssueRequest())) {

            // A login problem saved while offline is reported once a network is available, with
            // the code stored under LOGIN_ISSUE_REQ_CODE, or -1 when none was saved.
            ServerHit.helper.sendErrorReport(this, "Offline Error: " + appSharedPrefs.getLoginIssueRequest(), appSharedPrefs.sharedPreferences.getInt("LOGIN_ISSUE_REQ_CODE", -1))

        }

        ActionBarStyler().applyWindowStyle(this)

        try {

            if (NetworkUtils.isNetworkAvailable(this)) {

                // Notifications are fetched only when online, and BaseActivityLoadNotifications
                // receives the result.
                ServerHit.getInstance().fetchUserNotifications(applicationContext, BaseActivityLoadNotifications(this))

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Saved posts and posts stay usable offline, so they skip the offline dialog.
        if (this !is SavedPostsActivity && this !is PostActivity && !NetworkUtils.isNetworkAvailable(this)) {

            AlertDialogs.showInfoDialog(this, getString(R.string.no_internet),
                getString(R.string.no_internet_saved_post_message),

                getString(R.string.show_all_saved),
                getString(R.string.dismiss), null)

        }

    }

    override fun onResume() {

        super.onResume()

        val model = RemConfigModel.INSTANCE

        // The forced-update dialog needs remote config that is up to date, isForceAccounts set and
        // a version code above 171: 172 shows it, 171 does not. The check runs on every resume, so
        // the dialog can appear again each time.
        if (model.isUpToDate) {

            if (model.isForceAccounts && model.forceAccountsVersionCode > 171) {

                showForceUpdateAlert()

            }

        }

        try {

            val filter = IntentFilter("com.telsaza.accountsPUSH_BROADCAST")

            // Android 13+ asks for an export flag: the broadcast comes from the app itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            else registerReceiver(notificationReceiver, filter)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        @JvmField
        var userProfile: UserProfile? = null

    }

}
