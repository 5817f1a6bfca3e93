/*
 * Starts the saved-post load and delete work in viewModelScope, so that work is cancelled when the
 * ViewModel is cleared. The loader receives this ViewModel and the deleter receives errorLiveData,
 * the fields the screen observes.
 */
package savedposts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsaza.telsaza.feature.savedposts.SavedPostDeleteLauncher
import com.telsaza.telsaza.feature.savedposts.SavedPostsLoader
import com.telsaza.telsaza.others.SearchResultItem
import kotlinx.coroutines.launch
import java.io.File

/**
 * The saved posts, newest first, and the outcome of the last delete (true when it succeeded).
 */
class SavedPostViewModel : ViewModel() {

    val posts: MutableLiveData<List<SearchResultItem>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun getPosts(file: File) {
        // Runs on viewModelScope's main dispatcher unless the loader switches threads itself; each
        // call starts a separate coroutine.
        viewModelScope.launch { SavedPostsLoader(this@SavedPostViewModel, file).run() }
    }

    /**
     * Removes the post from the list file (rewritten through newFile) and deletes its data file.
     */
    fun deletePost(categoryId: Int, postId: Int, oldFile: File, newFile: File, dataFile: File) {
        // The ids and the three files are passed straight through; this class never touches the
        // files.
        viewModelScope.launch {
            SavedPostDeleteLauncher(errorLiveData, categoryId, postId, oldFile, newFile, dataFile).run()
        }
    }
}
