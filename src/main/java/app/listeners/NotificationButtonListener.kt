/*
 * Opens the notifications screen from the action-bar badge, hides the badge text at once and logs
 * a click event tagged with the calling activity's class name.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.activities.NotificationActivity
import analytics.AnalyticsLogger

class NotificationButtonListener(

    private val activity: BaseActivity,

    private val badgeView: TextView?

) : View.OnClickListener {

    override fun onClick(v: View) {

        val intent =
            Intent(activity.applicationContext, NotificationActivity::class.java)

        // SINGLE_TOP reuses a NotificationActivity already at the top of the stack instead of
        // starting a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        activity.startActivity(intent)

        badgeView?.visibility = View.GONE

        AnalyticsLogger.logEvent(
            (activity.application as AnalyticsApplication).tracker,
            activity.javaClass.simpleName,
            "Notification button",
            "Click",
            "Home Page"
        )

    }

}
