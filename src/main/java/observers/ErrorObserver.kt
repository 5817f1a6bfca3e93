/*
 * Treats the observed Boolean as delete success: true calls loadSavedPosts to refresh the list,
 * and false shows the generic something_went_wrong toast.
 */
package observers

import android.widget.Toast
import androidx.lifecycle.Observer
import com.telsaza.accounts.R
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity

/**
 * After a delete: reloads the list when it succeeded, otherwise says it failed.
 */
class ErrorObserver(private val activity: SavedPostsActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            activity.loadSavedPosts()
        } else {
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }
}
