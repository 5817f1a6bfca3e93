package com.telsaza.telsaza

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.room.RoomDatabase
import androidx.room.e_2
import billing.BillingManager
import ca.j_2
import com.facebook.stetho.Stetho
import com.google.android.gms.internal.gtm.zzbv
import com.google.firebase.messaging.FirebaseMessaging
import com.telsaza.accounts.R
import com.telsaza.telsaza.models.RemConfigModel
import com.telsaza.telsaza.models.ToolbarOption
import com.telsaza.telsaza.models.db.TelsazaDb
import o8.h_2
import app.callbacks.PrefsManager
import rb.d_2
import startup.StartupHelper
import t3.b_2
import w4.r_2
import w4.t_2
import w4.x_2
import xd.l_2
import java.util.Locale
import java.util.Objects

/**
 * Application subclass that builds the process-wide Room database, keeps remote config values in
 * RemConfigModel, and starts the billing connection, all from onCreate.
 */
class AnalyticsApplication : b_2() {

    /**
     * Schema step from version 1 to 2: adds a nullable url column to NotificationModel, so
     * existing rows get NULL there. It is registered on the database builder in onCreate.
     */
    val urlMigration = object : z3.b_2(1, 2){
        override fun a(database: c4.b_2) {
            val db = database as d4.a_2
            db.l("ALTER TABLE NotificationModel ADD COLUMN url TEXT")
        }
    }

    companion object{
        /**
         * Assigned at the start of onCreate and null before that.
         */
        var instance: AnalyticsApplication? = null
            private set

        /**
         * Null until onCreate has built the database. Callers that run earlier must handle null.
         */
        var database: TelsazaDb? = null
            private set
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker. Every later call
     * returns the cached instance.
     */
    @Synchronized
    fun getTracker(): h_2? {
        if (tracker == null) {
            val googleAnalytics = zzbv.zzg(this).zzc()
            val trackingId = getString(R.string.ga_trackingId)
            // Create and initialise the tracker while holding the analytics instance lock
            val newTracker = synchronized(googleAnalytics) {
                val created = h_2(googleAnalytics.d, trackingId)
                created.zzX()
                created
            }
            tracker = newTracker
            newTracker.f()
            tracker?.d()
            tracker?.a = true
        }
        return tracker
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        t3.a_2.e(this)
    }

    /**
     * Only a status of -1 copies values into RemConfigModel. Every other status just logs, so
     * RemConfigModel keeps whatever it held before.
     */
    fun applyRemoteConfig(remConfig: wd.b_2) {
        // Last fetch status: -1 success, 0 no fetch yet, 1 failure, 2 throttled
        when ((remConfig.e() as l_2).b) {
            1 -> {
                Log.d("FirebaseConfig", "LAST_FETCH_STATUS_FAILURE")
            }
            0 -> {
                Log.d("FirebaseConfig", "LAST_FETCH_STATUS_NO_FETCH_YET")
            }
            2 -> {
                Log.d("FirebaseConfig", "LAST_FETCH_STATUS_THROTTLED")
            }
            -1 -> {
                RemConfigModel.instance.labelColor = remConfig.g("label_color")
                RemConfigModel.instance.additionalLabelFifthColor = remConfig.g("additional_label_fifth")
                RemConfigModel.instance.additionalLabelFourthColor = remConfig.g("additional_label_fourth")
                RemConfigModel.instance.additionalLabelThirdColor = remConfig.g("additional_label_third")
                RemConfigModel.instance.additionalLabelSecondColor = remConfig.g("additional_label_second")
                RemConfigModel.instance.additionalLabelFirstColor = remConfig.g("additional_label_first")

                RemConfigModel.instance.maxSavedPosts = remConfig.f("max_saved_posts")
                RemConfigModel.instance.postAd = remConfig.d("post_ad")
                RemConfigModel.instance.launchCount = remConfig.f("launch_count")
                RemConfigModel.instance.numberOfPosts = remConfig.f("number_of_posts")
                RemConfigModel.instance.isQuestionButtonPressAd = remConfig.d("question_button_press_ad")

                // The value is trimmed and lowercased before parsing. A value ToolbarOption
                // rejects falls back to NOTIFICATION instead of throwing.
                val s = remConfig.g("toolbar_option").trim().toString().lowercase(Locale.getDefault())
                Log.d("FirebaseRemoteConfig", s)
                RemConfigModel.instance.toolbarOption = try{
                    ToolbarOption.fromString(s)
                }catch (e: IllegalArgumentException) {
                    Log.d("FirebaseRemoteConfig", "ERROR: INVALID ToolbarOption value: $s | $e")
                    ToolbarOption.NOTIFICATION
                }

                RemConfigModel.instance.questionButtonPressInPostPage = remConfig.f("question_button_press_in_post_page")
                RemConfigModel.instance.isSavedPostsListAds = remConfig.d("saved_posts_list_ads")
                RemConfigModel.instance.savedPostsListCount = remConfig.f("saved_posts_list_count")
                RemConfigModel.instance.setReverseConversationsOfEng(remConfig.d("reverse_conversations_of_eng"))

                RemConfigModel.instance.setForceGst(remConfig.d("force_gst"))
                RemConfigModel.instance.setForceGstVersionCode(remConfig.f("force_gst_version_code"))

                RemConfigModel.instance.setForceMaths(remConfig.d("force_maths"))
                RemConfigModel.instance.setForceMathsVersionCode(remConfig.f("force_maths_version_code"))

                RemConfigModel.instance.setForceTax(remConfig.d("force_tax"))
                RemConfigModel.instance.setForceTaxVersionCode(remConfig.f("force_tax_version_code"))

                RemConfigModel.instance.setForceGrammar(remConfig.d("force_grammar"))
                RemConfigModel.instance.setForceGrammarVersionCode(remConfig.f("force_grammar_version_code"))

                RemConfigModel.instance.setForceExcel(remConfig.d("force_excel"))
                RemConfigModel.instance.setForceExcelVersionCode(remConfig.f("force_excel_version_code"))

                RemConfigModel.instance.setForceEnglishtan(remConfig.d("force_englishtan"))
                RemConfigModel.instance.setForceEnglishtanVersionCode(remConfig.f("force_englishtan_version_code"))

                RemConfigModel.instance.setForceAccounts(remConfig.d("force_accounts"))
                RemConfigModel.instance.setForceAccountsVersionCode(remConfig.f("force_accounts_version_code"))

                RemConfigModel.instance.setForceTelsaza(remConfig.d("force_telsaza"))
                RemConfigModel.instance.setForceTelsazaVersionCode(remConfig.f("force_telsaza_version_code"))

                RemConfigModel.instance.setTopicsForceUpdateCounter(remConfig.f("topics_force_update_counter"))

                // CACHE_VERSION is rewritten on every successful apply, but the init JSON is
                // cleared only when the remote value is greater. Example: with a cached version of
                // 3, a remote 4 clears accounts_init_json and stores 4, while a remote 2 stores 2
                // and keeps the JSON.
                val newCacheVersion = remConfig.f("cache_version")
                if (newCacheVersion > RemConfigModel.instance.getCacheVersion(applicationContext)){
                    // A newer cache version invalidates the stored init JSON
                    val editor = PrefsManager.getInstance(applicationContext).prefs.edit()
                    editor.putString("accounts_init_json", null)
                    editor.apply()
                }
                val cacheEditor = PrefsManager.getInstance(applicationContext).prefs.edit()
                cacheEditor.putLong("CACHE_VERSION", newCacheVersion)
                cacheEditor.apply()
                RemConfigModel.instance.setScreenTimeoutInSeconds(remConfig.f("screen_timeout_in_seconds"))
                RemConfigModel.instance.adNetwork = remConfig.f("ad_network")

                RemConfigModel.instance.topicSubscribeCounter = remConfig.f("topic_subscribe_counter")
                RemConfigModel.instance.oldPrice = remConfig.f("old_price")
                RemConfigModel.instance.newPrice = remConfig.f("new_price")

                // Set only after every field above has been copied.
                RemConfigModel.instance.isUpToDate = true
                Log.d("FirebaseConfig", "LAST_FETCH_STATUS_SUCCESS")
            }
        }



    }

    override fun onCreate() {
        // Assigned before super.onCreate so that code reached during startup already sees a
        // non-null instance.
        instance = this
        super.onCreate()

        val builder: RoomDatabase.a_2<TelsazaDb> = e_2.a(this, TelsazaDb::class.java, "telsaza-db")
        builder.i = false
        builder.j = true
        builder.a(urlMigration)
        database = builder.b()

        Stetho.initializeWithDefaults(this)
        StartupHelper.replaceFont(this, "DEFAULT")
        StartupHelper.replaceFont(this, "SANS_SERIF")

        val remConfig = d_2.d().b(wd.i_2::class.java).a("firebase")

        val configSettingsBuilder = wd.d_2.a_2()
        configSettingsBuilder.a(1800L)
        val configSettings = wd.d_2(configSettingsBuilder)
        // Apply the settings on the remote config executor
        j_2.c(remConfig.b, wd.a_2(remConfig, configSettings))
        Log.d("FirebaseConfig", "remoteConfig.info.fetchTimeMillis: ${(remConfig.e() as l_2).a}")
        // Applied once right away from the values already held, then again from the callback, so
        // the startup values are replaced when the callback runs.
        applyRemoteConfig(remConfig)
        remConfig.b().c { applyRemoteConfig(remConfig) }


        FirebaseMessaging.c().j("universe")
        FirebaseMessaging.c().j("accounts_app".lowercase(Locale.getDefault()))

        // BillingManager serves both as the listener passed to the client and as the holder of the
        // created client.
        val builder0 = BillingManager
        val billingClient = w4.a_2(true, this, builder0)
        builder0.billingClient = billingClient
        // Create the listener
        val listener = StartupHelper()
        // Each early branch reports a result to the listener and does not try to bind. Per the log
        // messages, state 1 means connecting and state 3 means closed for good.
        if (billingClient.g()) {
            com.google.android.gms.internal.play_billing.a_2.f("BillingClient", "Service connection is valid. No need to re-initialize.")
            listener.b(t_2.h)
        } else if (billingClient.b == 1) {
            com.google.android.gms.internal.play_billing.a_2.g("BillingClient", "Client is already in the process of connecting to billing service.")
            listener.b(t_2.c)
        } else if (billingClient.b == 3) {
            com.google.android.gms.internal.play_billing.a_2.g("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            listener.b(t_2.i)
        } else {
            // Marked as connecting before binding so a second start takes the "already connecting"
            // branch. Every failure path below resets it to 0.
            billingClient.b = 1
            val broadcastManager = billingClient.e
            Objects.requireNonNull(broadcastManager)
            val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
            val receiverHolder = broadcastManager.D as x_2
            val context = broadcastManager.b as Context
            // This flag keeps the purchases receiver from being registered twice on the same
            // context.
            if (!receiverHolder.c) {
                context.registerReceiver(receiverHolder.d.D as x_2, filter)
                receiverHolder.c = true
            }
            com.google.android.gms.internal.play_billing.a_2.f("BillingClient", "Starting in-app billing setup.")
            billingClient.h = r_2(billingClient, listener)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")
            val list = billingClient.f.getPackageManager().queryIntentServices(intent, 0)
            // Only the first resolved service is considered, and it must belong to
            // com.android.vending.
            if (list != null && !list.isEmpty()) {
                val resolveInfo = list[0]
                if (resolveInfo.serviceInfo != null) {
                    val packageName = resolveInfo.serviceInfo.packageName
                    val serviceName = resolveInfo.serviceInfo.name
                    if ("com.android.vending" == packageName && serviceName != null) {
                        val componentName = ComponentName(packageName, serviceName)
                        val intent2 = Intent(intent)
                        intent2.setComponent(componentName)
                        intent2.putExtra("playBillingLibraryVersion", billingClient.c)
                        // A successful bind returns early, which skips the reset to state 0 and
                        // the "unavailable" report below.
                        if (billingClient.f.bindService(intent2, billingClient.h, 1)) {
                            com.google.android.gms.internal.play_billing.a_2.f("BillingClient", "Service was bonded successfully.")
                            return
                        }
                        com.google.android.gms.internal.play_billing.a_2.g("BillingClient", "Connection to Billing service is blocked.")
                    } else {
                        com.google.android.gms.internal.play_billing.a_2.g("BillingClient", "The device doesn't have valid Play Store.")
                    }
                }
            }
            // Reached when no service resolves, when the package or service name does not match,
            // or when the bind is refused.
            billingClient.b = 0
            com.google.android.gms.internal.play_billing.a_2.f("BillingClient", "Billing service unavailable on device.")
            listener.b(t_2.b)
        }
    }

    private var tracker: h_2? = null
}
