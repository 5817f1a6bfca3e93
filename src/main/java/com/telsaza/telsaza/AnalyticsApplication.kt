/*
 * Sets up process-wide state when the app starts: a Room database, the Analytics tracker, Firebase
 * Remote Config, messaging topics and a Play Billing connection. onCreate runs these steps in
 * order and publishes the application and the database through companion fields that other code
 * reads statically. applyRemoteConfig copies Remote Config values into the shared RemConfigModel
 * singleton and clears a cached JSON string in preferences when the cache version rises. The
 * tracker getter builds its Tracker on first access and reuses it afterwards.
 */
package com.telsaza.telsaza

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import billing.BillingManager
import di.AppComponent
import com.android.billingclient.api.BillingClient
import com.facebook.stetho.Stetho
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telsaza.accounts.R
import com.telsaza.telsaza.models.RemConfigModel
import com.telsaza.telsaza.models.ToolbarOption
import com.telsaza.telsaza.models.db.TelsazaDb
import app.callbacks.PrefsManager
import remoteconfig.FetchListener
import startup.StartupHelper
import java.util.Locale

class AnalyticsApplication : MultiDexApplication() {

    /**
     * Room migration from schema version 1 to 2: adds a nullable url text column to
     * NotificationModel, so rows kept from version 1 hold null there and no rows are dropped.
     */
    val urlMigration = object : Migration(1, 2){
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE NotificationModel ADD COLUMN url TEXT")
        }
    }

    companion object{
        @JvmField
        var instance: AnalyticsApplication? = null

        /**
         * The single Room database built in onCreate; the private setter means only this class
         * assigns it, and it stays null until onCreate has run.
         */
        @JvmStatic
        var database: TelsazaDb? = null
            private set
    }

    /**
     * Lazily built Analytics tracker: the synchronized getter makes concurrent first callers share
     * one instance, and only this class can assign the field.
     */
    var tracker: Tracker? = null
        @Synchronized get() {
            if (field == null) {
                val googleAnalytics = GoogleAnalytics.getInstance(this)
                // Create and initialise the tracker from the tracking id resource
                val newTracker = googleAnalytics.newTracker(R.string.ga_trackingId)
                field = newTracker
                // Exception reporting, advertising id collection and automatic activity tracking
                // are switched on once, when the tracker is first created.
                newTracker.enableExceptionReporting(true)
                field?.enableAdvertisingIdCollection(true)
                field?.enableAutoActivityTracking(true)
            }
            return field
        }
        private set

    /**
     * The app's object graph, made on first use; CameraViewActivity injects itself from it.
     */
    val appComponent: Lazy<AppComponent> = lazy { AppComponent(this) }

    /**
     * MultiDex.install loads the secondary dex files at this earliest hook, so classes in them can
     * be found by the time onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Acts only when the last fetch succeeded; on failure, throttling or no fetch yet it just
     * logs, and every RemConfigModel value keeps what it held before. For a key with no value and
     * no default, Firebase returns an empty string, 0 or false.
     */
    fun applyRemoteConfig(remConfig: FirebaseRemoteConfig) {
        when (remConfig.info.lastFetchStatus) {
            FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE -> {
                Log.d("FirebaseConfig", "LAST_FETCH_STATUS_FAILURE")
            }
            FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET -> {
                Log.d("FirebaseConfig", "LAST_FETCH_STATUS_NO_FETCH_YET")
            }
            FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED -> {
                Log.d("FirebaseConfig", "LAST_FETCH_STATUS_THROTTLED")
            }
            FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS -> {
                RemConfigModel.INSTANCE.labelColor = remConfig.getString("label_color")
                RemConfigModel.INSTANCE.additionalLabelFifthColor = remConfig.getString("additional_label_fifth")
                RemConfigModel.INSTANCE.additionalLabelFourthColor = remConfig.getString("additional_label_fourth")
                RemConfigModel.INSTANCE.additionalLabelThirdColor = remConfig.getString("additional_label_third")
                RemConfigModel.INSTANCE.additionalLabelSecondColor = remConfig.getString("additional_label_second")
                RemConfigModel.INSTANCE.additionalLabelFirstColor = remConfig.getString("additional_label_first")

                RemConfigModel.INSTANCE.maxSavedPosts = remConfig.getLong("max_saved_posts")
                RemConfigModel.INSTANCE.isPostAd = remConfig.getBoolean("post_ad")
                RemConfigModel.INSTANCE.launchCount = remConfig.getLong("launch_count")
                RemConfigModel.INSTANCE.numberOfPosts = remConfig.getLong("number_of_posts")
                RemConfigModel.INSTANCE.isQuestionButtonPressAd = remConfig.getBoolean("question_button_press_ad")

                // Normalised before parsing, using the device locale: " Notification " becomes
                // "notification".
                val toolbarOptionValue = remConfig.getString("toolbar_option").trim().lowercase(Locale.getDefault())
                Log.d("FirebaseRemoteConfig", toolbarOptionValue)
                // A value that fromString rejects with IllegalArgumentException falls back to
                // NOTIFICATION, so one bad string does not stop the rest of the update.
                RemConfigModel.INSTANCE.toolbarOption = try{
                    ToolbarOption.fromString(toolbarOptionValue)
                }catch (e: IllegalArgumentException) {
                    Log.d("FirebaseRemoteConfig", "ERROR: INVALID ToolbarOption value: $toolbarOptionValue | $e")
                    ToolbarOption.NOTIFICATION
                }

                RemConfigModel.INSTANCE.questionButtonPressInPostPage = remConfig.getLong("question_button_press_in_post_page")
                RemConfigModel.INSTANCE.isSavedPostsListAds = remConfig.getBoolean("saved_posts_list_ads")
                RemConfigModel.INSTANCE.savedPostsListCount = remConfig.getLong("saved_posts_list_count")
                RemConfigModel.INSTANCE.setReverseConversationsOfEng(remConfig.getBoolean("reverse_conversations_of_eng"))

                RemConfigModel.INSTANCE.setForceGst(remConfig.getBoolean("force_gst"))
                RemConfigModel.INSTANCE.setForceGstVersionCode(remConfig.getLong("force_gst_version_code"))

                RemConfigModel.INSTANCE.setForceMaths(remConfig.getBoolean("force_maths"))
                RemConfigModel.INSTANCE.setForceMathsVersionCode(remConfig.getLong("force_maths_version_code"))

                RemConfigModel.INSTANCE.setForceTax(remConfig.getBoolean("force_tax"))
                RemConfigModel.INSTANCE.setForceTaxVersionCode(remConfig.getLong("force_tax_version_code"))

                RemConfigModel.INSTANCE.setForceGrammar(remConfig.getBoolean("force_grammar"))
                RemConfigModel.INSTANCE.setForceGrammarVersionCode(remConfig.getLong("force_grammar_version_code"))

                RemConfigModel.INSTANCE.setForceExcel(remConfig.getBoolean("force_excel"))
                RemConfigModel.INSTANCE.setForceExcelVersionCode(remConfig.getLong("force_excel_version_code"))

                RemConfigModel.INSTANCE.setForceEnglishtan(remConfig.getBoolean("force_englishtan"))
                RemConfigModel.INSTANCE.setForceEnglishtanVersionCode(remConfig.getLong("force_englishtan_version_code"))

                RemConfigModel.INSTANCE.setForceAccounts(remConfig.getBoolean("force_accounts"))
                RemConfigModel.INSTANCE.setForceAccountsVersionCode(remConfig.getLong("force_accounts_version_code"))

                RemConfigModel.INSTANCE.setForceTelsaza(remConfig.getBoolean("force_telsaza"))
                RemConfigModel.INSTANCE.setForceTelsazaVersionCode(remConfig.getLong("force_telsaza_version_code"))

                RemConfigModel.INSTANCE.setTopicsForceUpdateCounter(remConfig.getLong("topics_force_update_counter"))

                val newCacheVersion = remConfig.getLong("cache_version")
                // Example: stored version 3 and remote 4 clears accounts_init_json; stored 5 and
                // remote 4 leaves it in place.
                if (newCacheVersion > RemConfigModel.INSTANCE.getCacheVersion(applicationContext)){
                    // A newer cache version invalidates the stored init JSON
                    val editor = PrefsManager.getInstance(applicationContext).prefs.edit()
                    editor.putString("accounts_init_json", null)
                    editor.apply()
                }
                // CACHE_VERSION is written with the remote value in both cases, so a remote value
                // lower than the stored one is stored too.
                val cacheEditor = PrefsManager.getInstance(applicationContext).prefs.edit()
                cacheEditor.putLong("CACHE_VERSION", newCacheVersion)
                cacheEditor.apply()
                RemConfigModel.INSTANCE.setScreenTimeoutInSeconds(remConfig.getLong("screen_timeout_in_seconds"))
                RemConfigModel.INSTANCE.adNetwork = remConfig.getLong("ad_network")

                RemConfigModel.INSTANCE.topicSubscribeCounter = remConfig.getLong("topic_subscribe_counter")
                RemConfigModel.INSTANCE.oldPrice = remConfig.getLong("old_price")
                RemConfigModel.INSTANCE.setNewPrice(remConfig.getLong("new_price"))

                // Set last, after every value above has been copied; only this success branch sets
                // it.
                RemConfigModel.INSTANCE.isUpToDate = true
                Log.d("FirebaseConfig", "LAST_FETCH_STATUS_SUCCESS")
            }
        }



    }

    override fun onCreate() {
        // Assigned first so code that runs during the rest of startup can reach the application
        // through instance.
        instance = this
        super.onCreate()

        val builder: RoomDatabase.Builder<TelsazaDb> = Room.databaseBuilder(this, TelsazaDb::class.java, "telsaza-db")
        // Room uses urlMigration for version 1 to 2; for any other version change without a
        // migration path it drops and recreates the tables, losing their rows.
        builder.fallbackToDestructiveMigration()
        builder.addMigrations(urlMigration)
        database = builder.build()

        Stetho.initializeWithDefaults(this)
        StartupHelper.replaceFont(this, "DEFAULT")
        StartupHelper.replaceFont(this, "SANS_SERIF")

        val remConfig = FirebaseRemoteConfig.getInstance()

        val configSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // Fetched values count as fresh for 1800 seconds (30 minutes); a fetch inside that window
        // is served from the cache instead of the server.
        configSettingsBuilder.setMinimumFetchIntervalInSeconds(1800L)
        val configSettings = configSettingsBuilder.build()
        // Apply the settings on the remote config executor
        remConfig.setConfigSettingsAsync(configSettings)
        Log.d("FirebaseConfig", "remoteConfig.info.fetchTimeMillis: ${remConfig.info.fetchTimeMillis}")
        // Applied once right away from the values already held, then again once a fetch has been
        // activated (FetchListener, then ActivateListener), so the startup values are replaced then.
        applyRemoteConfig(remConfig)
        remConfig.fetch().addOnCompleteListener(FetchListener(remConfig, this))


        // Both topic names are fixed strings; lowercase() leaves the second unchanged because it
        // is already lower case.
        FirebaseMessaging.getInstance().subscribeToTopic("universe")
        FirebaseMessaging.getInstance().subscribeToTopic("accounts_app".lowercase(Locale.getDefault()))

        val builder0 = BillingManager.INSTANCE
        // BillingManager.INSTANCE receives purchase updates. The client is stored in
        // BillingManager before startConnection, so it is already in place when the setup callback
        // arrives.
        val billingClient = BillingClient.newBuilder(this).setListener(builder0).enablePendingPurchases().build()
        BillingManager.billingClient = billingClient
        // Create the listener; it records the setup result in BillingManager.connectionResponseCode
        val listener = StartupHelper()
        billingClient.startConnection(listener)
    }

}
