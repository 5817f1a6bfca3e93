/*
 * Shows the stored notifications in a vertical list and sends a tapped row to the screen its type
 * names. onCreate loads the rows newest first on the IO dispatcher and marks each one read. It
 * then builds the adapter and a touch listener on the main thread. pushReceiver later reruns the
 * same query and puts the result into both the field and the adapter. The tap handler indexes the
 * notifications field, so that field must stay the same list the adapter shows.
 */
package com.telsaza.telsaza.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import analytics.AnalyticsLogger
import app.listeners.BaseActivity
import app.listeners.SavedPostsClickListener
import com.telsaza.telsaza.models.db.NotificationModel
import ui.list.NotificationAdapter
import com.telsaza.telsaza.ui.post.PostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationActivity : BaseActivity() {

    /**
     * Replaced as a whole by onCreate and pushReceiver rather than added to. A null result from
     * the receiver's query is kept here, but the adapter is given an empty list in its place.
     */
    private var notifications: List<NotificationModel>? = ArrayList()
    /**
     * Stays null until onCreate's coroutine has loaded and marked every row, so a push that
     * arrives earlier updates only the field.
     */
    private var adapter: NotificationAdapter? = null

    /**
     * On a push, this reloads every notification from the database, newest first, hands the new
     * list to the adapter and scrolls to the list's size.
     */
    private val pushReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // The query runs off the main thread, and its result is applied back on Main, where
            // the RecyclerView and its adapter may be changed.
            GlobalScope.launch(Dispatchers.Main) {
                val notifications = withContext(Dispatchers.IO) {
                    AnalyticsApplication.database?.notificationDao()?.getAllSortedByDate()
                }
                this@NotificationActivity.notifications = notifications
                adapter?.notifications = notifications.orEmpty()
                adapter?.notifyDataSetChanged()
                this@NotificationActivity.notifications?.size?.let { recyclerView?.scrollToPosition(it) }
            }
        }
    }
    private var recyclerView: RecyclerView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        findViewById<TextView>(R.id.tvSavedPosts).run {
            visibility = View.VISIBLE
            setOnClickListener(SavedPostsClickListener(this@NotificationActivity))
        }

        recyclerView = findViewById(R.id.recyclerViewNotifications)

        // Changes in the adapter's contents do not resize the RecyclerView itself, so updates need
        // not trigger a full layout.
        recyclerView!!.setHasFixedSize(true)

        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL
        recyclerView!!.layoutManager = llm

        recyclerView!!.itemAnimator = DefaultItemAnimator()

        GlobalScope.launch(Dispatchers.Main) {
            val database = AnalyticsApplication.database
            // A missing database, or a null result from the query, leaves an empty list, so the
            // loop and the adapter below get no rows.
            notifications =
                database?.run {
                    withContext(Dispatchers.IO) {
                        notificationDao().getAllSortedByDate()
                    }
                } ?: listOf()
            // Opening the list marks every stored notification as read
            for (notification in notifications.orEmpty()) {
                notification.isRead = true
                // The updates run one at a time and all finish before the adapter is created, so
                // the list appears only after every row is saved. The same objects, already
                // flagged read, are then handed to the adapter.
                withContext(Dispatchers.IO){database?.notificationDao()?.update(notification)}
            }

            adapter = NotificationAdapter(notifications)
            recyclerView!!.adapter = adapter
            recyclerView!!.addOnItemTouchListener(
                NotificationAdapter.ItemClickListener(
                    this@NotificationActivity, recyclerView!!,
                    object : NotificationAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {

                            // The position indexes whatever list the field holds when the tap
                            // happens, which is also the list the adapter shows.
                            val notification: NotificationModel? = notifications?.get(position)
                            val notificationType = notification?.type

                            // Type "0", or a missing type, opens nothing but is still logged
                            // below, and so does any type other than "1" to "4". For example, type
                            // "3" with categoryId "5" and postId "12" opens PostActivity with
                            // CATEGORY_ID 5 and POST_ID 12.
                            if (notification != null && notificationType != null && notificationType != "0") {

                                val intent: Intent;

                                // A row without the numeric id its type needs opens nothing.
                                try {
                                    if (notificationType == "1") {

                                        intent = Intent(this@NotificationActivity, QuestionPage::class.java)
                                        intent.putExtra("id", Integer.parseInt(notification.questionId))
                                        startActivity(intent)

                                    } else if (notificationType == "2") {
                                        intent = Intent(this@NotificationActivity, CategoryActivity::class.java)
                                        intent.putExtra("CATEGORY_ID", Integer.parseInt(notification.categoryId))
                                        intent.putExtra("TITLE", notification.message)
                                        startActivity(intent)

                                    } else if (notificationType == "3") {

                                        intent = Intent(this@NotificationActivity, PostActivity::class.java)
                                        // Both ids are parsed before startActivity, so a
                                        // non-numeric postId cancels the launch even when
                                        // categoryId is valid.
                                        intent.putExtra("CATEGORY_ID", Integer.parseInt(notification.categoryId))
                                        intent.putExtra("POST_ID", Integer.parseInt(notification.postId))
                                        startActivity(intent)
                                    } else if (notificationType == "4") {

                                        intent = Intent(this@NotificationActivity, TopicSubscriptionActivity::class.java)
                                        startActivity(intent)
                                    }
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                }

                            }

                            // Logged on every tap, whether or not a screen opened. The label is
                            // the row's message, or null when the list field is null.
                            AnalyticsLogger.logEvent(
                                (application as AnalyticsApplication).tracker,
                                "Notification", "Notification list", "Click", notification?.message
                            )
                        }

                        override fun onLongClick(view: View) {

                        }
                    })
            )
        }
    }


    /**
     * Gives BaseActivity the receiver defined above, so push handling reloads this list.
     */
    override val notificationReceiver: BroadcastReceiver
        get() = pushReceiver

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
