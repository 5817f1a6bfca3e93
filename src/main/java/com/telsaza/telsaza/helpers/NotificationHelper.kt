/*
 * Counts the unread notifications stored in the app database and shows that count in a badge text
 * view, only when the remote config selects the notification toolbar option. The coroutine runs on
 * the main dispatcher, and the async child inherits it. The query result is awaited before the
 * view is touched.
 */
package com.telsaza.telsaza.helpers

import android.view.View
import android.widget.TextView
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.models.RemConfigModel
import com.telsaza.telsaza.models.ToolbarOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object NotificationHelper {
    @JvmStatic
    fun loadNotificationsFromDBAndDisplay(tvNotificationCount: TextView?) {
        if (RemConfigModel.INSTANCE.toolbarOption == ToolbarOption.NOTIFICATION) {
            GlobalScope.launch(Dispatchers.Main) {
                val list = async {
                    AnalyticsApplication.database?.notificationDao()?.getAllSortedByDate()
                }.await()
                // A null list, from a missing database or DAO, leaves the badge as it was. An
                // empty list, or one where every item is read, gives a count of 0 and hides the
                // badge.
                if (list != null) {
                    val count = list.count {
                        !it.isRead
                    }
                    tvNotificationCount?.apply {
                        if (count > 0) {
                            text = count.toString()
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
