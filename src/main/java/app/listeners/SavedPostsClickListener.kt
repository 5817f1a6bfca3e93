/*
 * Logs an analytics event for the saved-posts entry in the notification list, then starts
 * SavedPostsActivity from the given NotificationActivity, whose application context builds the
 * intent.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.activities.NotificationActivity
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity
import analytics.AnalyticsLogger

class SavedPostsClickListener(

    private val activity: NotificationActivity

) : View.OnClickListener {

    override fun onClick(v: View) {

        AnalyticsLogger.logEvent(
            (activity.application as AnalyticsApplication).tracker,
            "Notification",
            "Saved Post Notificaiton list",
            "Click",
            "Notification List"
        )

        activity.startActivity(
            Intent(
                activity.applicationContext, SavedPostsActivity::class.java))

    }

}
