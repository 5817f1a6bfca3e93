/*
 * Handles a tap on a sibling post link. It logs a Post/SiblingPost event with the sibling's name,
 * then has the hosting PostActivity load that sibling's id within the current post's category.
 */
package app.post.ui

import android.view.View
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.models.PostModel
import com.telsaza.telsaza.models.SiblingPostModel
import com.telsaza.telsaza.ui.post.PostActivity
import analytics.AnalyticsLogger

/**
 * siblingPosts is untyped, so the element at position must be a SiblingPostModel and position must
 * be in range, or the click throws.
 */
class SiblingPostClickListener(private val activity: PostActivity, private val siblingPosts: List<*>, private val position: Int, private val postModel: PostModel) : View.OnClickListener {
    override fun onClick(view: View) {

        val analyticsApplication = activity.application as AnalyticsApplication
        AnalyticsLogger.logEvent(
            analyticsApplication.tracker, "Post",
            "SiblingPost", "Bottom/TopRight", (siblingPosts[position] as SiblingPostModel)
                .postName
        )

        activity.loadPost(
            postModel.categoryId, (siblingPosts[position] as SiblingPostModel).id
        )
    }
}
