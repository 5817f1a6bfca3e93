/*
 * Shows an admin screen of stored diagnostics and lets the user copy, clear or change them: social
 * login values, the next-click count, launch counters, the messaging token, the signing-key hash,
 * the last notification and a snapshot of Remote Config values. onCreate binds every view and
 * gives each button a listener object built with this activity, so that work runs outside this
 * class against the public fields and showLastNotification. A broadcast receiver for the
 * notification_callback action is registered in onCreate and unregistered in onDestroy. A spinner
 * offers every ToolbarOption and is set to the current RemConfigModel value in onCreate and again
 * in each onResume.
 */
package com.telsaza.telsaza.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.content.IntentFilter
import analytics.AnalyticsLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.models.RemConfigModel
import com.telsaza.telsaza.models.ToolbarOption
import androidx.appcompat.app.AppCompatActivity
import handlers.LastNotificationCopyListener
import handlers.SaveSettingsClickListener
import app.listeners.ActionClickListener
import app.listeners.AdminCategoryClickListener
import app.listeners.AdminClearCacheClickListener
import app.listeners.AdminClearNotificationClickListener
import app.listeners.AdminFcmTokenClickListener
import app.listeners.AdminMenuClickListener
import app.listeners.AdminRefreshReceiver
import app.listeners.AdminTokenConsumer
import app.listeners.ToolbarOptionSpinnerListener
import app.monitor.AudioCache
import app.callbacks.PrefsManager
import java.security.MessageDigest

class AdminActivity : AppCompatActivity() {

    @JvmField
    var userNameInput: EditText? = null
    @JvmField
    var apiKeyInput: EditText? = null
    @JvmField
    var nextClickCounterInput: EditText? = null
    @JvmField
    var categoryInput: EditText? = null
    var launchCountView: TextView? = null
    var remoteConfigView: TextView? = null
    @JvmField
    var tokenView: TextView? = null
    @JvmField
    var lastNotificationView: TextView? = null
    /**
     * Set in onCreate from PrefsManager.getInstance; saveKeyHash writes through it.
     */
    var prefs: PrefsManager? = null
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    var notificationReceiver: AdminRefreshReceiver? = null

    /**
     * Reads LAST_NOTIFICATION from preferences on every call, so calling it again after the value
     * changes refreshes the text. TextUtils.isEmpty treats a missing key (null) and an empty
     * string alike as no notification.
     */
    public fun showLastNotification() {
        val localLastNotiText = PrefsManager.getInstance(this).prefs.getString("LAST_NOTIFICATION", null)
        if (TextUtils.isEmpty(localLastNotiText)) {
            lastNotificationView?.text = "No last notification found."
        } else {
            lastNotificationView?.text = "Last Notification: " + localLastNotiText
        }
    }

    /**
     * Stores the app's signing-key hash as FACEBOOK_KEYHASH: the Base64 SHA-1 of its signing certificate,
     * the form Facebook login registers. Without a signature the stored value stays.
     */
    private fun saveKeyHash() {
        // Only the first signature is hashed, so an app signed with several keys stores the hash
        // of that one alone.
        val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        if (signatures.isNullOrEmpty()) {
            return
        }
        val hash = MessageDigest.getInstance("SHA").digest(signatures[0].toByteArray())
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, so it can be copied
        // as it is.
        prefs?.putString("FACEBOOK_KEYHASH", Base64.encodeToString(hash, Base64.NO_WRAP))
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Logged after super.onBackPressed; reading tracker creates the tracker first if it does
        // not exist yet.
        AnalyticsLogger.logEvent((application as AnalyticsApplication).tracker, "Admin Activity", "Back button", "Click", "AdminActivity")

    }

    /**
     * Binds views in layout order and wires each button to a listener holding this activity.
     * Clicks can only arrive after onCreate returns, so every field above is assigned by the time
     * a listener runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin)

        prefs = PrefsManager.getInstance(this)

        userNameInput = findViewById<View>(R.id.etUserName) as EditText
        userNameInput?.setText(prefs?.socialLoginUsername)

        apiKeyInput = findViewById<View>(R.id.etApiKey) as EditText
        apiKeyInput?.setText(prefs?.socialLoginApiKey)

        nextClickCounterInput = findViewById<View>(R.id.etNextClickCounter) as EditText
        // The input is prefilled with AudioCache.DEFAULT_NEXT_CLICK_COUNT, not with the stored count.
        // The stored count is shown separately just below.
        nextClickCounterInput?.setText(AudioCache.DEFAULT_NEXT_CLICK_COUNT.toString())

        val tvNextClickCounter: TextView = findViewById<View>(R.id.tvNextClickCounterCurrent) as TextView
        // Because of the safe call, a null prefs would show the text "null" here instead of
        // throwing.
        tvNextClickCounter.setText(prefs?.nextClickCount.toString())

        launchCountView = findViewById<View>(R.id.tvLaunchCount) as TextView
        // Both counters come from the separate "apprater" preferences file and read 0 when
        // missing. Example: launch_count 12 and launch_count_subscription 3 show as "12", then
        // "launch count subscription: 3" on the next line.
        val launchCountText = StringBuilder("")
                .append(getSharedPreferences("apprater", MODE_PRIVATE).getLong("launch_count", 0))
                .append(System.getProperty("line.separator"))
                .append("launch count subscription: ")
                .append(getSharedPreferences("apprater", MODE_PRIVATE).getLong("launch_count_subscription", DEFAULT_VALUE.toLong()))
                .toString()
        launchCountView?.setText(launchCountText)

        val tvAppTypeSentToServer: TextView = findViewById<View>(R.id.tvAppTypeSentToServer) as TextView
        // Shows false until IS_APP_TYPE_SENT_TO_SERVER has been stored as true.
        tvAppTypeSentToServer.text = "App type sent to server: " + PrefsManager.getInstance(this).prefs.getBoolean("IS_APP_TYPE_SENT_TO_SERVER", false)

        tokenView = findViewById<View>(R.id.tvToken) as TextView
        // The token arrives asynchronously; passing this activity scopes the listener so it is
        // removed when the activity stops. Only success is handled, so after a failure tokenView
        // keeps the text it had from the layout.
        FirebaseMessaging.getInstance().token
                .addOnSuccessListener(this, AdminTokenConsumer(this))

        val btnCopyToken: Button = findViewById<View>(R.id.btnCopyToken) as Button
        btnCopyToken.setOnClickListener (AdminFcmTokenClickListener (this))

        val tvFBKeyHash: TextView = findViewById<View>(R.id.tvFBKeyHash) as TextView
        // saveKeyHash runs first, then the view shows whatever getFacebookKeyHash returns.
        saveKeyHash()
        tvFBKeyHash.setText(PrefsManager.getInstance(this).getFacebookKeyHash())
        val btnCopyFBKeyHash: Button = findViewById<View>(R.id.btnCopyFBKeyHash) as Button
        btnCopyFBKeyHash.setOnClickListener(ActionClickListener (this, 0))

        val btnClearAudioCache: Button = findViewById<View>(R.id.btnClearAudioCache) as Button
        btnClearAudioCache.setOnClickListener (AdminClearCacheClickListener (this, 0))

        lastNotificationView = findViewById<View>(R.id.tvLastNoti) as TextView
        showLastNotification()

        val btnCopyLastNoti: Button = findViewById<View>(R.id.btnCopyLastNoti) as Button
        btnCopyLastNoti.setOnClickListener(LastNotificationCopyListener(this, 1));

        val btnColorAnimator: Button = findViewById<View>(R.id.btnColorAnimator) as Button
        btnColorAnimator.setOnClickListener (AdminMenuClickListener(this, 0))

        val btnClearLastNoti: Button = findViewById<View>(R.id.btnClearLastNoti) as Button
        btnClearLastNoti.setOnClickListener(AdminClearNotificationClickListener(this))

        categoryInput = findViewById<View>(R.id.etCat) as EditText
        val btnCategoryUpdate: Button = findViewById<View>(R.id.btnCat) as Button
        btnCategoryUpdate.setOnClickListener(AdminCategoryClickListener(this))


        remoteConfigView = findViewById<View>(R.id.tvRemoteConfigs) as TextView

        // This text is a snapshot taken at creation. onResume does not rebuild it, so values
        // applied later show only after the activity is recreated. The "studyhub" labels show the
        // Telsaza flags.
        var remConfigText = StringBuilder("Remote Config details: ")
                .append(System.getProperty("line.separator"))
                .append("Post_ad: ")
                .append(RemConfigModel.INSTANCE.isPostAd)
                .append(System.getProperty("line.separator"))
                .append("Launch_count: ")
                .append(RemConfigModel.INSTANCE.launchCount)
                .append(System.getProperty("line.separator"))
                .append("Number_of_posts: ")
                .append(RemConfigModel.INSTANCE.numberOfPosts)
                .append(System.getProperty("line.separator"))
                .append("Question_button_press_ad: ")
                .append(RemConfigModel.INSTANCE.isQuestionButtonPressAd)
                .append(System.getProperty("line.separator"))
                .append("Question_button_press_in_post_page: ")
                .append(RemConfigModel.INSTANCE.questionButtonPressInPostPage)
                .append(System.getProperty("line.separator"))
                .append("Saved_posts_list_ads: ")
                .append(RemConfigModel.INSTANCE.isSavedPostsListAds)
                .append(System.getProperty("line.separator"))
                .append("Saved_posts_list_count: ")
                .append(RemConfigModel.INSTANCE.savedPostsListCount)
                .append(System.getProperty("line.separator"))
                .append("reverse_conversations_of_eng: ")
                .append(RemConfigModel.INSTANCE.isReverseConversationsOfEng())
                .append(System.getProperty("line.separator"))

                .append("force_studyhub: ")
                .append(RemConfigModel.INSTANCE.isForceTelsaza())
                .append(System.getProperty("line.separator"))
                .append("Force_studyhub_version_code: ")
                .append(RemConfigModel.INSTANCE.getForceTelsazaVersionCode())
                .append(System.getProperty("line.separator"))
                .append("force_accounts: ")
                .append(RemConfigModel.INSTANCE.isForceAccounts())
                .append(System.getProperty("line.separator"))
                .append("Force_accounts_version_code: ")
                .append(RemConfigModel.INSTANCE.getForceAccountsVersionCode())
                .append(System.getProperty("line.separator"))
                .append("force_englishtan: ")
                .append(RemConfigModel.INSTANCE.isForceEnglishtan())
                .append(System.getProperty("line.separator"))
                .append("Force_englishtan_version_code: ")
                .append(RemConfigModel.INSTANCE.getForceEnglishtanVersionCode())
                .append(System.getProperty("line.separator"))
                .append("force_excel: ")
                .append(RemConfigModel.INSTANCE.isForceExcel())
                .append(System.getProperty("line.separator"))
                .append("Force_excel_version_code: ")
                .append(RemConfigModel.INSTANCE.getForceExcelVersionCode())
                .append(System.getProperty("line.separator"))
                .append("force_grammar: ")
                .append(RemConfigModel.INSTANCE.isForceGrammar())
                .append(System.getProperty("line.separator"))
                .append("Force_grammar_version_code: ")
                .append(RemConfigModel.INSTANCE.getForceGrammarVersionCode())
                .append(System.getProperty("line.separator"))
                .append("force_gst: ")
                .append(RemConfigModel.INSTANCE.isForceGst())
                .append(System.getProperty("line.separator"))
                .append("Force_gst_version_code: ")
                .append(RemConfigModel.INSTANCE.getForceGstVersionCode())
                .append(System.getProperty("line.separator"))
                .append("force_maths: ")
                .append(RemConfigModel.INSTANCE.isForceMaths())
                .append(System.getProperty("line.separator"))
                .append("Force_maths_version_code: ")
                .append(RemConfigModel.INSTANCE.getForceMathsVersionCode())
                .append(System.getProperty("line.separator"))
                .append("force_tax: ")
                .append(RemConfigModel.INSTANCE.isForceTax())
                .append(System.getProperty("line.separator"))
                .append("Force_tax_version_code: ")
                .append(RemConfigModel.INSTANCE.getForceTaxVersionCode())
                .append(System.getProperty("line.separator"))

                .append("cache_version: ")
                .append(RemConfigModel.INSTANCE.getCacheVersion(applicationContext))
                .append(System.getProperty("line.separator"))
                .append("topic_subscribe_counter: ")
                .append(RemConfigModel.INSTANCE.topicSubscribeCounter)
                .append(System.getProperty("line.separator"))
                .append("ad_network: ")
                .append(RemConfigModel.INSTANCE.adNetwork)
                .append(System.getProperty("line.separator"))

                .append("Toolbar Option: ")
                .append(RemConfigModel.INSTANCE.toolbarOption.value)
                .append(System.getProperty("line.separator"))
                .toString()

        remoteConfigView?.text = remConfigText

        val btnSave: Button = findViewById<View>(R.id.btnSave) as Button
        btnSave.setOnClickListener(SaveSettingsClickListener(this, 1))

        val spinner = findViewById<View>(R.id.spinnerRightTopOption) as Spinner

        // values() lists the constants in declaration order, and the same order is used here and
        // in onResume, so a given option always maps to the same spinner position.
        val toolbarOptions = ToolbarOption.values().toList()

        // ArrayAdapter shows each option through its toString, using the spinner_item layout for
        // the closed spinner.
        val adapter = ArrayAdapter(this, R.layout.spinner_item, toolbarOptions)
        spinner.adapter = adapter

        // Set initial selection based on current toolbarOption
        val currentToolbarOption = RemConfigModel.INSTANCE.toolbarOption
        // Example: if the current option is the third constant, currentIndex is 2.
        val currentIndex = toolbarOptions.indexOf(currentToolbarOption)
        spinner.setSelection(currentIndex)

        // Set a listener to handle selection changes from the user
        spinner.onItemSelectedListener = ToolbarOptionSpinnerListener(toolbarOptions)

        // Broadcasts with the notification_callback action reach AdminRefreshReceiver, which holds
        // this activity, while the activity exists.
        val intentFilter = IntentFilter("notification_callback")
        notificationReceiver = AdminRefreshReceiver(this)
        registerReceiver(notificationReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with registerReceiver in onCreate; without it the receiver, and the activity it
        // holds, would stay registered after the activity is destroyed.
        unregisterReceiver(notificationReceiver)
    }

    /**
     * Re-syncs the spinner each time the screen comes back, so a toolbarOption changed while it
     * was hidden, for example by a later Remote Config update, is shown. On first start this
     * repeats the selection already made in onCreate.
     */
    override fun onResume() {
        super.onResume()

        val spinner = findViewById<View>(R.id.spinnerRightTopOption) as Spinner
        val toolbarOptions = ToolbarOption.values().toList()
        spinner.setSelection(toolbarOptions.indexOf(RemConfigModel.INSTANCE.toolbarOption))
    }

    companion object {
        /**
         * Fallback for launch_count_subscription when that key is missing.
         */
        const val DEFAULT_VALUE = 0
    }

}
