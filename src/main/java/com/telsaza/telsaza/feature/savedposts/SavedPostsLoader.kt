package com.telsaza.telsaza.feature.savedposts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import savedposts.SavedPostViewModel
import java.io.File

/**
 * Reads the saved posts from [file] on the IO dispatcher and publishes them, newest first,
 * to [SavedPostViewModel.posts].
 */
class SavedPostsLoader(
    private val viewModel: SavedPostViewModel,
    private val file: File
) {
    suspend fun run() {
        // File order is reversed so the last line comes first. An unreadable file posts an empty
        // list.
        val posts = withContext(Dispatchers.IO) { SavedPostsFileReader(file).read().asReversed() }
        viewModel.posts.postValue(posts)
    }
}
