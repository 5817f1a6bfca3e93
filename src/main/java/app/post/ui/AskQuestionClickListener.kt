/*
 * Handles a tap on a post's ask-a-question control. It logs a Post/Ask/Click analytics event with
 * the post name. It then opens AskQuestionActivity, passing the post's id, name and category as
 * extras, flagged as a new question coming from a post. Finally it increments a stored count of
 * these taps.
 */
package app.post.ui

import android.content.Intent
import android.view.View
import app.callbacks.PrefsManager
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.activities.AskQuestionActivity
import com.telsaza.telsaza.models.PostModel
import com.telsaza.telsaza.ui.post.PostActivity
import analytics.AnalyticsLogger

class AskQuestionClickListener(private val activity: PostActivity, private val postModel: PostModel) : View.OnClickListener {
    override fun onClick(view: View) {
        run {
            val analyticsApplication =
                activity.application as AnalyticsApplication

            AnalyticsLogger.logEvent(
                analyticsApplication.tracker,
                "Post",
                "Ask",
                "Click",
                postModel.postName
            )

            val intent = Intent(activity.applicationContext, AskQuestionActivity::class.java)
            intent.putExtra("POST_ID", postModel.id)
            intent.putExtra("POST_NAME", postModel.postName)
            intent.putExtra("CATEGORY_ID", postModel.categoryId)
            intent.putExtra("EDIT_DELETE_TYPE", "ASK_NEW_QUESTION")
            intent.putExtra("COMING_FROM_POST", true)
            activity.startActivity(intent)

            val prefsManager = PrefsManager.getInstance(activity)
            // The count defaults to 0, so the first tap stores 1. The pre-increment makes the
            // written value the new count, not the old one.
            var askQuestionCount = prefsManager.prefs.getInt("ASK_A_QUESTION_COUNT", 0)
            prefsManager.putInt("ASK_A_QUESTION_COUNT", ++askQuestionCount)
        }
    }
}
