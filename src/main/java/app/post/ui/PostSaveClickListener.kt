/*
 * Serves two click roles, chosen by kind, and casts its three untyped arguments to suit the role.
 * With kind 0 it saves the shown post. When offline, it shows an info dialog that offers the
 * saved-posts list and stops. When online, it logs a Post/Save/Click event and runs SavePostTask
 * on a new background thread. Any other kind handles a click inside such a dialog: it calls the
 * given DialogActionListener's onNegative if there is one, or else opens SavedPostsActivity and
 * dismisses the dialog.
 */
package app.post.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import app.callbacks.AlertDialogs
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity
import com.telsaza.telsaza.models.PostModel
import com.telsaza.telsaza.ui.post.PostActivity
import analytics.AnalyticsLogger
import tasks.SavePostTask
import network.NetworkUtils

/**
 * What the arguments are depends on kind. For 0 they are a PostActivity, a PostModel and a tab
 * name String. Otherwise they are a nullable DialogActionListener, an Activity and a Dialog. A
 * mismatch throws ClassCastException when the click happens.
 */
class PostSaveClickListener(private val firstArg: Any?, private val secondArg: Any, private val thirdArg: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Save post click
                val activity: PostActivity = firstArg as PostActivity
                val postModel: PostModel = secondArg as PostModel
                val tabName: String = thirdArg as String
                val context: Context = activity
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    // No internet, give alert
                    AlertDialogs.showInfoDialog(
                        activity,
                        activity.getString(R.string.no_internet),
                        activity.getString(R.string.no_internet_saved_post_message),
                        activity.getString(R.string.show_all_saved),
                        activity.getString(R.string.dismiss), null
                    )
                    // Returning here also skips the analytics event, so offline taps are never
                    // logged.
                    return
                }
                val application: AnalyticsApplication = activity.application as AnalyticsApplication
                AnalyticsLogger.logEvent(
                    application.tracker,
                    "Post",
                    "Save",
                    "Click",
                    postModel.postName
                )
                // A new Thread is started on every click, so repeated taps run separate save tasks
                // at the same time.
                Thread(SavePostTask(activity, postModel, tabName, 1)).start()
            }
            else -> {
                // Dialog click
                val listener: AlertDialogs.DialogActionListener? =
                    firstArg as AlertDialogs.DialogActionListener?
                val thisActivity: Activity = secondArg as Activity
                val alertDialog: Dialog = thirdArg as Dialog

                // This method dismisses the dialog only on the fallback path; when a listener is
                // given, it only calls onNegative.
                if (listener != null)
                    listener.onNegative()
                else {
                    thisActivity.startActivity(
                        Intent(
                            thisActivity,
                            SavedPostsActivity::class.java
                        )
                    )
                    alertDialog.dismiss()
                }
            }
        }
    }
}
