/*
 * Handles incoming push messages: each is mapped to a NotificationModel, logged with its raw data
 * into the LAST_NOTIFICATION preference, shown, and then announced with a "notification_callback"
 * broadcast. showNotification stores the model in the notification table on a background coroutine
 * and then sends a badge broadcast. It also adds a login notification for logged-out users and
 * picks the screen a tap opens from the model's type string. Because the preference write comes
 * before showNotification, it stays even when showing throws.
 */
package com.telsaza.telsaza.services

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.edit
import app.callbacks.NotificationBuilder
import app.callbacks.PrefsManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.activities.CategoryActivity
import com.telsaza.telsaza.activities.ProfileActivity
import com.telsaza.telsaza.activities.QuestionPage
import com.telsaza.telsaza.activities.TopicSubscriptionActivity
import com.telsaza.telsaza.models.db.NotificationModel
import com.telsaza.telsaza.ui.post.PostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any exception is printed and the rest of the message is dropped; a message that throws
        // sends no "notification_callback" broadcast.
        try {
            Log.d("MyFirebaseMessagingService", "From: " + remoteMessage.from)
            Log.d("MyFirebaseMessagingService", "Data: " + remoteMessage.data)

            Log.d("MyFirebaseMessagingService", "Complete remote message: $remoteMessage")

            // An exception thrown while mapping reaches the catch below, so nothing is stored or
            // shown for that message.
            val model = RemoteMessageMapper.toNotificationModel(remoteMessage)

            val prefsManager = PrefsManager.getInstance(this@MyFirebaseMessagingService)
            val data = remoteMessage.data

            // Each message overwrites this one key, so only the latest data map and model are
            // kept.
            val lastNotification = "$data ----------- $model"
            prefsManager.prefs.edit { putString("LAST_NOTIFICATION", lastNotification) }


            showNotification(model)


            val broadcastIntent = Intent("notification_callback")
            // Sent once showNotification returns, which does not wait for the database insert, so
            // a receiver may run before the row exists.
            sendBroadcast(broadcastIntent)


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    internal fun showNotification(model: NotificationModel) {

        val title = resources.getString(R.string.app_name)

        // An empty app_name string falls back to a fixed name.
        val appName = if (TextUtils.isEmpty(title)) {
            "Learnova"
        } else {
            title
        }

        // The database insert runs on IO without being awaited, so the notification may come
        // before it finishes; the badge broadcast goes out once it has.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // With no database the insert is skipped, but the badge broadcast below still goes
                // out.
                val dao = AnalyticsApplication.database?.notificationDao()
                // A push the sync already stored, or one delivered twice, is stored once.
                if (dao != null && dao.getById(model.id) == null) {
                    dao.insert(model)
                }
            }
            val badgeIntent = Intent()
            // Receivers must register this exact action string as written.
            badgeIntent.action = "com.telsaza.accountsPUSH_BROADCAST"
            sendBroadcast(badgeIntent)
        }


        // This is in addition to the type branch below, so a logged-out user can get a login
        // notification and a typed one for the same message.
        if (!PrefsManager.getInstance(this@MyFirebaseMessagingService).isLoggedIn) {
            val notification = NotificationBuilder()
            notification.showLoginNotification(this, model.message, appName)
        }


        // Showing notifications according to their type
        // type can be:
        // 1 -> question
        // 2 -> category
        // 3 -> post
        if (!TextUtils.isEmpty(model.type)) {
            // Type "0", any unlisted type and an empty or null type all end in the same login
            // notification as the logged-out case.
            when (model.type) {
                "0" -> {
                    val notification = NotificationBuilder()
                    notification.showLoginNotification(this, model.message, appName)
                }
                "1" -> {
                    val notification = NotificationBuilder()
                    val intent = Intent(this, QuestionPage::class.java)
                    // With CLEAR_TOP and SINGLE_TOP, an existing QuestionPage in the task is
                    // brought forward with the activities above it removed, and it gets this
                    // intent in onNewIntent instead of being recreated.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("NOTIFICATION_MODEL", model)
                    // If these ids are strings, a non-numeric one throws here. The catch in
                    // onMessageReceived then ends handling before the "notification_callback" broadcast.
                    intent.putExtra("id", model.questionId.toInt())
                    intent.putExtra("SHOW_AD", true)
                    // The last argument differs from the type string: questions pass 2 and
                    // categories pass 1, while types 3 to 6 pass their own number.
                    notification.showNotification(this,
                        notification.buildNotification(this, model.message, appName, intent), 2)
                }
                "2" -> {
                    val notification = NotificationBuilder()
                    val intent = Intent(this, CategoryActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("NOTIFICATION_MODEL", model)
                    // Same numeric conversion and failure path as the question id above.
                    intent.putExtra("CATEGORY_ID", model.categoryId.toInt())
                    intent.putExtra("TITLE", model.message)
                    notification.showNotification(this,
                        notification.buildNotification(this, model.message, appName, intent), 1)
                }
                "3" -> {
                    val notification = NotificationBuilder()
                    // Unlike the question and category branches, no activity flags are set here.
                    val intent = Intent(this, PostActivity::class.java)
                    intent.putExtra("NOTIFICATION_MODEL", model)
                    intent.putExtra("CATEGORY_ID", model.categoryId.toInt())
                    intent.putExtra("POST_ID", model.postId.toInt())
                    notification.showNotification(this,
                        notification.buildNotification(this, model.message, appName, intent), 3)
                }
                "4" -> {
                    val notification = NotificationBuilder()
                    val intent = Intent(this, TopicSubscriptionActivity::class.java)
                    // addFlags adds to any flags already on the intent rather than replacing them
                    // as the assignment in the question branch does.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("NOTIFICATION_MODEL", model)
                    notification.showNotification(this,
                        notification.buildNotification(this, model.message, appName, intent), 4)
                }
                "5" -> {
                    val notification = NotificationBuilder()
                    val intent = Intent(this, ProfileActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("NOTIFICATION_MODEL", model)
                    notification.showNotification(this,
                        notification.buildNotification(this, model.message, appName, intent), 5)
                }
                "6" -> {
                    val notification = NotificationBuilder()
                    // No component is named, so on tap the system chooses an app that can view the
                    // URI.
                    val intent = Intent(Intent.ACTION_VIEW)
                    try {
                        // Uri.parse does not validate the string, so the fallback is only reached
                        // when parsing throws, for example on a null string.
                        intent.data = Uri.parse(model.url)
                    } catch (e: Exception) {
                        intent.data = Uri.parse("https://www.learnova.example/")
                    }

                    notification.showNotification(this,
                        notification.buildNotification(this, model.message, appName, intent),
                        6)
                }
                else -> {
                    val notification = NotificationBuilder()
                    notification.showLoginNotification(this, model.message, appName)
                }
            }
        } else {
            val notification = NotificationBuilder()
            notification.showLoginNotification(this, model.message, appName)
        }
    }

    /**
     * A refreshed token is neither stored nor sent anywhere here.
     */
    override fun onNewToken(token: String) {
    }
}
