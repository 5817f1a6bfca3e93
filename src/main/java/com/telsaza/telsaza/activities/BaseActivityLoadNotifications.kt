/*
 * Parses the objects array on the calling thread, then launches a coroutine on Main whose IO block
 * does all database and preference work before control returns to Main to refresh the badge. The
 * stored time starts from its saved value and only moves forward.
 */
package com.telsaza.telsaza.activities

import android.util.Log
import app.callbacks.PrefsManager
import app.listeners.BaseActivity
import com.google.gson.Gson
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.helpers.NotificationHelper
import com.telsaza.telsaza.models.ServerNotificationObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ResponseListener
import org.json.JSONObject

/**
 * Result of the user-notification sync started by BaseActivity.onPostCreate: stores the
 * notifications not yet in the database, remembers the newest creation time (the next sync asks
 * only for later ones) and refreshes the toolbar badge.
 */
class BaseActivityLoadNotifications(private val activity: BaseActivity) : ResponseListener {

    override fun onSuccess(response: String) {
        // A response with no objects array ends here, storing nothing and leaving the badge as it
        // was.
        val objects = JSONObject(response).optJSONArray("objects") ?: return
        val prefs = PrefsManager.getInstance(activity).sharedPreferences
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // With no database the IO block returns early, yet the badge refresh after it
                // still runs.
                val dao = AnalyticsApplication.database?.notificationDao() ?: return@withContext
                var lastTime = prefs.getString("LAST_NOTIFICATION_TIME", null)
                for (i in 0 until objects.length()) {
                    val json = objects.getJSONObject(i)
                    val item = Gson().fromJson(json.toString(), ServerNotificationObject::class.java)
                    // Entries without a notification payload are skipped and do not advance the
                    // time.
                    val model = item.notification?.dataOfJsonSent ?: continue
                    val time = json.optString("date_time_created")
                    // An empty date_time_created leaves the payload's own dateTime in place.
                    if (time.isNotEmpty()) model.dateTime = time
                    // A notification already stored keeps its read state.
                    if (dao.getById(model.id) == null) {
                        dao.insert(model)
                    }
                    // Times are compared as strings, so the newest is picked correctly only while
                    // all timestamps share a fixed-width, most-significant-first format.
                    if (time.isNotEmpty() && (lastTime == null || time > lastTime)) lastTime = time
                }
                // Saved once after the loop; if no entry had a time and nothing was saved before,
                // null is written.
                prefs.edit().putString("LAST_NOTIFICATION_TIME", lastTime).apply()
            }
            // Runs on Main again, after withContext has finished, because it updates the
            // activity's view.
            NotificationHelper.loadNotificationsFromDBAndDisplay(activity.notificationText)
        }
    }

    override fun onError(error: String) {
        Log.e("BaseActivity", "User notifications not loaded: $error")
    }
}
