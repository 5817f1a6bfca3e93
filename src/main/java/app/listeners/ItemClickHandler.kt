/*
 * Routes one click to one of two actions, chosen by which constructor built the listener: the
 * conversation constructor sets kind 0 and the post constructor sets kind 1. The items list and
 * index pick the entry that was clicked. extra holds whatever the chosen action needs besides that
 * entry. onClick casts the host, the entry and extra back to the types that its kind expects.
 */
package app.listeners

import analytics.AnalyticsLogger
import android.view.View
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.activities.ConversationActivity
import com.telsaza.telsaza.models.PostModel
import com.telsaza.telsaza.models.SiblingPostModel
import com.telsaza.telsaza.models.User
import com.telsaza.telsaza.ui.post.PostActivity
import app.callbacks.AlertDialogs
import network.NetworkUtils

class ItemClickHandler : View.OnClickListener {

    val host: BaseActivity
    val items: List<Any?>
    val index: Int
    /**
     * Holds the description View for kind 0 and the current PostModel for kind 1; onClick casts it
     * back according to kind, so a mismatched pairing throws.
     */
    val extra: Any

    /**
     * Any value other than 0 takes the post branch in onClick.
     */
    val kind: Int

    constructor(host: ConversationActivity, chatItems: List<Any?>, position: Int, descriptionView: View) {
        this.kind = 0
        this.host = host
        this.items = chatItems
        this.index = position
        this.extra = descriptionView
    }

    constructor(host: PostActivity, post: PostModel, postList: List<Any?>, position: Int) {
        kind = 1
        this.host = host
        this.extra = post
        this.items = postList
        this.index = position
    }

    override fun onClick(view: View) {
        when (kind) {
            0 ->{
                // The entry at index must be a User; any other type throws ClassCastException.
                val user = (items[index] as User)
                host.let {
                    (it as ConversationActivity).currentUserId = user.id
                    // currentUserId is set even when usersLl is null; only the highlight is
                    // skipped.
                    it.usersLl?.let { container ->
                        it.highlightSelectedUser(
                            container,
                            this.extra as View
                        )
                    }
                }
            }

            else ->  run {
                val post = extra as PostModel

                // When isNetworkAvailable(host) is false, only the dialog appears: no event is sent and
                // nothing opens.
                if (!NetworkUtils.isNetworkAvailable(host))
                    AlertDialogs.showInfoDialog(
                        host, host.getString(R.string.no_internet),
                        host.getString(R.string.no_internet_saved_post_message),
                        host.getString(R.string.show_all_saved), host.getString(R.string.dismiss), null
                    )
                else {
                    val application = host.application as AnalyticsApplication
                    // The click is logged before the sibling post opens, with the current post's
                    // name as the label.
                    AnalyticsLogger.logEvent(application.tracker, "Post", "Next button", "Click", post.getPostName())
                    // The list entry at index must be a SiblingPostModel; its id is passed on
                    // together with the current post's categoryId.
                    val siblingPost = items[index] as SiblingPostModel

                    (host as PostActivity).openSiblingPost(post.categoryId, siblingPost.id)
                }

            }
        }

    }

}
