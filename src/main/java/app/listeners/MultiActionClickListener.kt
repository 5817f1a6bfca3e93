/*
 * Handles clicks for three cases chosen by kind, casting target and extra to the types each case
 * expects, so a mismatch throws ClassCastException. Kind 0 opens QuestionPage for a question row.
 * Kind 1 opens the next post in PostActivity when online. Any other kind runs a dialog listener's
 * positive action and then closes the dialog.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.callbacks.AlertDialogs
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.activities.QuestionPage
import com.telsaza.telsaza.activities.QuestionsListPage
import com.telsaza.telsaza.models.ObjectModel
import com.telsaza.telsaza.models.PostModel
import com.telsaza.telsaza.ui.post.PostActivity
import analytics.AnalyticsLogger
import network.NetworkUtils

class MultiActionClickListener(

    private val target: Any?,

    private val extra: Any,

    private val kind: Int

) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {

            0 -> { // QuestionsListPage item row — open its question.

                val adapter = target as QuestionsListPage.QuestionAdapter

                val objectModel = extra as ObjectModel

                val intent =
                    Intent(adapter.context, QuestionPage::class.java)

                // The id is converted with toInt, so QuestionPage must read it as an Int extra.
                intent.putExtra("id", objectModel.id.toInt())

                intent.putExtra("writeAnswer", false)

                adapter.context.startActivity(intent)

            }

            1 -> { // PostActivity "next topic" button.

                val activity = target as PostActivity

                val postModel = extra as PostModel

                // When offline, the info dialog is shown and the early return skips both opening
                // the post and logging the analytics event.
                if (!NetworkUtils.isNetworkAvailable(activity)) {

                    AlertDialogs.showInfoDialog(
                        activity,
                        activity.getString(R.string.no_internet),
                        activity.getString(R.string.no_internet_saved_post_message),
                        activity.getString(R.string.show_all_saved),
                        activity.getString(R.string.dismiss),
                        null
                    )

                    return
                }

                activity.openPost(postModel.nextCategoryId, -1)

                // The event is logged only after openPost has been called, tagged with the current
                // post's name.
                AnalyticsLogger.logEvent(
                    (activity.application as AnalyticsApplication).tracker,
                    "Post",
                    "Next button",
                    "Click",
                    postModel.postName
                )

            }

            else -> { // Dialog button: run the listener's positive action, then close the dialog.

                (target as AlertDialogs.DialogActionListener?)?.onPositive()

                (extra as Dialog).dismiss()

            }

        }

    }

}
