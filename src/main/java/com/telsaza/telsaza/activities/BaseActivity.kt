/*
 * Base class for signed-in screens that adds shared setup at each lifecycle step. onCreate marks
 * the window secure and, for MainActivity only, refreshes the stored user type from the
 * subscription status. onPostCreate sends users who are not logged in back to LoginActivity;
 * otherwise it reports a stored login issue, fetches notifications and warns when offline.
 * onResume may show a blocking update prompt and registers the push receiver that onPause
 * unregisters. The notificationBadge field links these steps: the menu sets it, and notification
 * fetches and broadcasts refresh its count.
 */
package com.telsaza.telsaza.activities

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

import com.telsaza.accounts.R
import com.telsaza.telsaza.billing.UserType
import com.telsaza.telsaza.feature.login.LoginActivity
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity
import com.telsaza.telsaza.helpers.NotificationHelper
import com.telsaza.telsaza.models.NotificationData
import com.telsaza.telsaza.models.RecyclerData
import com.telsaza.telsaza.models.RemConfigModel
import com.telsaza.telsaza.models.ToolbarOption
import com.telsaza.telsaza.models.UserProfile
import com.telsaza.telsaza.ui.post.PostActivity
import com.telsaza.telsaza.utils.NotificationPost
import com.telsaza.telsaza.utils.ServerHit
import com.telsaza.telsaza.utils.ServerResponse
import com.telsaza.telsaza.utils.SingleEvent

import common.AlertDialogShowListener
import common.AppSharedPrefs
import common.DialogUtils

import extensions.tagOf

import g.h_2

import listeners.NotificationBadgeClickListener
import listeners.ToolbarOptionClickListener

import network.NetworkUtils

import subscription.PurchasesStatusListener
import subscription.SubscriptionHelper

import tasks.PostCreateTask

/**
 * Only for Preliminary Controls and common Operations.
 */
abstract class BaseActivity : h_2() {

    companion object {
        /**
         * Kept in the companion, so a single value is shared by every BaseActivity subclass and
         * instance rather than held per screen.
         */
        var userProfile: UserProfile? = null
    }

    /**
     * Assigned in onPostCreate, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appSharedPrefs: AppSharedPrefs

    fun showForceUpdateAlert() {
        Log.d(tagOf(this), "showForceUpdateAlert: ")
        val message = getString(R.string.please_update_app)
        // The positive action opens the store page for this package and leaves the activity
        // running; the prompt is non-cancelable, so back presses do not dismiss it.
        val alertDialogOkBtnClickListener = object : DialogUtils.ButtonClickListener {
            override fun onPositiveClick() {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=$packageName")
                    )
                )
                //donot close the activity, if the user press ok on this
            }

            override fun onNegativeClick() {
            }
        }

        val alertDialogBuilder = AlertDialog.Builder(this)
        val alertDialog: AlertDialog = alertDialogBuilder
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton("Update", null)
            .create()

        alertDialog.setOnShowListener(AlertDialogShowListener(alertDialogOkBtnClickListener))

        try {
            // isDestroyed exists only from API 17, so older devices check isFinishing alone;
            // showing a dialog for a dead activity would throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!this@BaseActivity.isDestroyed && !this@BaseActivity.isFinishing) {
                    alertDialog.show()
                }
            } else if (!this@BaseActivity.isFinishing) {
                alertDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of every subclass's window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        (this as? MainActivity)?.let {
            // Only MainActivity queries subscriptions, and nothing runs if billingClient is null;
            // an active subscription stores AD_FREE, any other result stores FREE.
            SubscriptionHelper.billingClient?.queryPurchasesAsync(
                "subs",
                PurchasesStatusListener { purchaseToken: String, active: Boolean ->
                    if (active) {
                        AppSharedPrefs.setUserType(this, UserType.AD_FREE)
                    } else {
                        AppSharedPrefs.setUserType(this, UserType.FREE)
                    }
                })
        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)

        val actionbarBadgeMenuItem = menu.findItem(R.id.badgeMain)
        // The badge item uses a custom action view, so clicks go to listeners on that view instead
        // of reaching onOptionsItemSelected.
        actionbarBadgeMenuItem.setActionView(R.layout.actionbar_badge_layout)
        val badgeLayout =
            actionbarBadgeMenuItem.actionView as RelativeLayout

        /**
         *  IF: Configuration Is Notification
         *
         *  ELSE: Display Constant Icon
         **/

        notificationBadge = badgeLayout.findViewById(R.id.actionbar_notifcation_textview)

        // The remote config decides between a notification counter (NOTIFICATION) and a fixed icon
        // for any other option; both branches return true so the menu is shown.
        val option = RemConfigModel.data.toolbarOption()

        return when (option) {
            ToolbarOption.NOTIFICATION -> {
                NotificationHelper.loadNotificationsFromDBAndDisplay(notificationBadge)
                actionbarBadgeMenuItem.actionView!!.setOnClickListener(
                    NotificationBadgeClickListener(this, notificationBadge)
                )
                return true
            }

            else -> {
                // For non-notification options the count text is hidden and the icon comes from
                // option.iconRes().
                notificationBadge?.visibility = View.GONE

                val iconView = badgeLayout.findViewById<ImageView>(R.id.iv_RightTop)
                iconView.setImageResource(option.iconRes())

                actionbarBadgeMenuItem.actionView!!.setOnClickListener(
                    ToolbarOptionClickListener(this, option)
                )
                return true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Search is consumed here without further action.
        if (id == R.id.action_search) {
            return true
        }

        // Home triggers back navigation but still falls through to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        try {
            // Paired with the registration in onResume; unregistering a receiver that was never
            // registered throws IllegalArgumentException, which is caught here.
            unregisterReceiver(notificationReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        appSharedPrefs = AppSharedPrefs.getInstance(this)
        // A logged-out user is sent to login with preferences cleared, and the early return skips
        // all network work below.
        if (!appSharedPrefs.isLoggedIn()) {
            Toast.makeText(this, getString(R.string.please_login_again), Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, LoginActivity::class.java))
            appSharedPrefs.clear()
            finish()
            return
        }

        // A saved login issue is reported only once online; the request code falls back to -1 when
        // none was stored.
        if (NetworkUtils.isConnected(this) && !TextUtils.isEmpty(appSharedPrefs.getLoginIssue())) {
            ServerHit.reportError(
                this,
                "Offline Error: ${appSharedPrefs.getLoginIssue()}",
                appSharedPrefs.preferences.getInt("LOGIN_ISSUE_REQ_CODE", -1)
            )
        }
        PostCreateTask().run(this)

        try {

            if (NetworkUtils.isConnected(this)) {
                //callback after receiving the notifications
                ServerHit.getInstance()
                    .getAllNotifications(applicationContext, object : NotificationPost.PageListener {
                        // A successful fetch redraws the badge from the local database;
                        // notificationBadge stays null until onCreateOptionsMenu assigns it.
                        override fun onSuccess(res: RecyclerData<List<NotificationData?>>) {
                            NotificationHelper.loadNotificationsFromDBAndDisplay(notificationBadge)
                        }

                        override fun onError(
                            serviceName: String,
                            error: SingleEvent<ServerResponse.Error?>
                        ) {
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Saved posts and single posts can open offline, so only other screens show the
        // no-internet dialog.
        val isInternetRequiredScreen = this !is SavedPostsActivity && this !is PostActivity
        if (isInternetRequiredScreen && !NetworkUtils.isConnected(this@BaseActivity)) {
            DialogUtils.showDialog(this, getString(R.string.no_internet),
                getString(R.string.no_internet_saved_post_message),
                getString(R.string.show_all_saved),
                getString(R.string.dismiss),
                canceledOnTouchOutside = false,
                buttonClickListener = object : DialogUtils.ButtonClickListener {
                    // The positive button offers the saved posts, which work offline.
                    override fun onPositiveClick() {
                        startActivity(Intent(this@BaseActivity, SavedPostsActivity::class.java))
                    }

                    override fun onNegativeClick() {
                    }
                })
        }

    }

    override fun onResume() {
        super.onResume()

        val remConfigModel = RemConfigModel.data

        // Forced updates are checked only against fresh remote config, and only when the reported
        // version code is above 153.
        if (remConfigModel.isUpToDate) {
            val forceUpdateAlertVersion = remConfigModel.forceUpdateVersionCode()
            if (remConfigModel.isForceUpdateRequired() && forceUpdateAlertVersion > 153) {
                showForceUpdateAlert()
            }
        }

        try {
            val intentFilter =
                IntentFilter("com.telsaza.accountsPUSH_BROADCAST")
            // Registered on every resume and unregistered on every pause, so badge updates arrive
            // only while the screen is in the foreground.
            registerReceiver(notificationReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    var notificationBadge: TextView? = null

    /**
     * Declared open so subclasses can swap it; any swap must happen before onResume, since onPause
     * unregisters whatever object is current.
     */
    open var notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            NotificationHelper.loadNotificationsFromDBAndDisplay(notificationBadge)
        }

    }

}
