/*
 * Shows the user's saved posts in a list, loaded through a view model from a "SavedPosts" file in
 * app storage. onCreate builds the layout binding, attaches the adapter and registers the posts
 * observer before the load starts. It also counts page opens in shared preferences and may show a
 * rating prompt. Tapping a post opens it in PostActivity. A long press asks for confirmation
 * before the post is deleted.
 */
package com.telsaza.telsaza.feature.savedposts

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.listeners.BaseActivity
import app.ui.SavedPostsAdapter
import app.callbacks.PrefsManager
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.billing.UserType
import com.telsaza.telsaza.models.RemConfigModel
import com.telsaza.telsaza.ui.post.PostActivity
import com.telsaza.accounts.R
import analytics.AnalyticsLogger
import rating.RatingPrompt
import rating.AppRaterHelper
import bindings.SavedPostsBinding
import app.post.ui.DismissClickListener
import savedposts.PostsObserver
import savedposts.SavedPostViewModel
import observers.ErrorObserver
import androidx.viewbinding.ViewBindings
import java.io.File

class SavedPostsActivity : BaseActivity() {

    var adapter: SavedPostsAdapter? = null
    lateinit var binding: SavedPostsBinding

    lateinit var viewModel: SavedPostViewModel

    /**
     * The view model reads the file; results and failures reach this screen only through the posts
     * and error observers registered in onCreate.
     */
    fun loadSavedPosts() {
        val postsFile = File(filesDir, "SavedPosts")
        viewModel.getPosts(postsFile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is built by hand, so a layout without the list view fails here with a
        // NullPointerException rather than later.
        val v = layoutInflater.inflate(R.layout.activity_saved_posts_page, null, false)
        val listView = ViewBindings.findChildViewById<ListView>(v, R.id.listSavedPosts)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.listSavedPosts)
            )
        // The root must be a LinearLayout, or this cast throws a ClassCastException.
        val root = v as LinearLayout
        binding = SavedPostsBinding(root, listView)
        setContentView(root)

        // The view model is scoped to this activity.
        viewModel = ViewModelProvider(this)[SavedPostViewModel::class.java]
        Toast.makeText(
            applicationContext, getString(R.string.long_press_to_delete),
            Toast.LENGTH_LONG
        ).show()
        adapter = SavedPostsAdapter(this).also {
            binding.listView.adapter = it
        }

        // Count how often the saved posts page has been opened
        val prefsManager: PrefsManager = PrefsManager.getInstance(this@SavedPostsActivity)
        // The stored count is read, incremented and written back, then read again below. For
        // example, a stored 3 becomes 4, and 4 is the value compared.
        prefsManager.putInt(
            "SAVED_POSTS_OPEN_COUNT",
            prefsManager.prefs.getInt("SAVED_POSTS_OPEN_COUNT", DEFAULT_VALUE) + 1
        )
        val savedPostsOpenCount = prefsManager.prefs.getInt("SAVED_POSTS_OPEN_COUNT", DEFAULT_VALUE)
        // Both conditions must hold. The remote flag must be on, and the open count must strictly
        // exceed the remotely configured count: with a configured count of 3, the fourth opening
        // qualifies.
        if (RemConfigModel.INSTANCE.isSavedPostsListAds() && savedPostsOpenCount > RemConfigModel.INSTANCE.getSavedPostsListCount()) {
            // The launch count comes from the separate "apprater" preferences and defaults to 0,
            // so a missing value never passes the check below.
            val launchCount = getSharedPreferences("apprater", MODE_PRIVATE).getLong("launch_count", 0)
            val configuredLaunchCount = RemConfigModel.INSTANCE.getLaunchCount()
            if (launchCount > configuredLaunchCount) {
                // The shared RatingPrompt is created lazily on first use here.
                if (RatingPrompt.instance == null) {
                    RatingPrompt.instance = RatingPrompt()
                }
                RatingPrompt.instance?.run {
                    // AD_FREE users never see the prompt.
                    if (PrefsManager.getInstance(this@SavedPostsActivity).getUserType() != UserType.AD_FREE) {
                        // Modes 1 and 2 both show the rater dialog; any other mode shows nothing.
                        when (mode) {
                            1L -> AppRaterHelper.getInstance(this@SavedPostsActivity).show()
                            2L -> AppRaterHelper.getInstance(this@SavedPostsActivity).show()
                        }
                    }
                }
            }
        }
        adapter?.run {
            onPostActionListener = object : SavedPostsAdapter.OnPostActionListener {
                override fun onPostClick(title: String, categoryId: Int, id: Int, subject: String, chapter: String?) {
                    val postViewIntent = Intent(this@SavedPostsActivity, PostActivity::class.java).apply {
                        putExtra("TITLE", title)
                        putExtra("POST_ID", id)
                        putExtra("CATEGORY_ID", categoryId)
                        // The flag marks the post as opened from the saved list; the title, id and
                        // category are passed along with it.
                        putExtra("saved_post_flag", true)
                    }
                    startActivity(postViewIntent)
                    // The event label joins subject, title and chapter; a null chapter appears as
                    // the text "null".
                    AnalyticsLogger.logEvent((application as AnalyticsApplication).tracker, "Saved Posts", "Saved Page post", "Click", "$subject - $title - $chapter")
                }


                // Nothing is deleted until the user confirms. DeletePostListener receives the
                // count and id, and Cancel only dismisses the dialog.
                override fun onPostLongClick(count: Int, id: Int) {
                    val builder = AlertDialog.Builder(this@SavedPostsActivity)
                    builder.setMessage(R.string.delete_post_prompt)
                        .setPositiveButton(R.string.ok,
                            DeletePostListener(this@SavedPostsActivity, count, id))
                        .setNegativeButton(android.R.string.cancel,
                            DismissClickListener.INSTANCE)
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
        // The observer is registered before loadSavedPosts runs, so the first result has a
        // receiver.
        viewModel.posts.observe(this, PostsObserver(this))
        loadSavedPosts()
        viewModel.errorLiveData.observe(this, ErrorObserver(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
