/*
 * Replaces the adapter's items wholesale with each emitted list and redraws every row. Lists that
 * arrive before the activity has an adapter are dropped.
 */
package savedposts

import androidx.lifecycle.Observer
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity
import com.telsaza.telsaza.others.SearchResultItem

/**
 * Shows the loaded saved posts in the list.
 */
class PostsObserver(private val activity: SavedPostsActivity) : Observer<List<SearchResultItem>> {
    override fun onChanged(value: List<SearchResultItem>) {
        val adapter = activity.adapter ?: return
        adapter.items = value
        adapter.notifyDataSetChanged()
    }
}
