package app.post.ui

import android.view.View
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.models.PostModel
import com.telsaza.telsaza.models.SiblingPostModel
import com.telsaza.telsaza.ui.post.PostActivity
import analytics.AnalyticsLogger

/**
 * position is fixed at construction, so siblingPosts must still hold a SiblingPostModel at that
 * index when clicked, or the lookup or cast throws.
 */
class SiblingPostClickListener(private val activity: PostActivity, private val siblingPosts: List<*>, private val position: Int, private val postModel: PostModel) : View.OnClickListener {
    override fun onClick(p0: View) {
        val applicationContext = activity
        val siblingPosts = siblingPosts
        val position = position
        val postModel = postModel

        val analyticsApplication = applicationContext.application as AnalyticsApplication
        AnalyticsLogger.logEvent(
            analyticsApplication.tracker, "Post",
            "SiblingPost", "Bottom/TopRight", (siblingPosts[position] as SiblingPostModel)
                .postName
        )

        // The sibling loads in this same activity under the current post's categoryId.
        applicationContext.loadPost(
            postModel.categoryId, (siblingPosts[position] as SiblingPostModel).id
        )
    }
}
