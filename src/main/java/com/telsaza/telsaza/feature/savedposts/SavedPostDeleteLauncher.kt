/*
 * Deletes one saved post, chosen by category and post id, by running SavedPostDeleteWriter on the
 * IO dispatcher. The caller suspends until it finishes, and the outcome arrives through result.
 */
package com.telsaza.telsaza.feature.savedposts

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Runs a [SavedPostDeleteWriter] on the IO dispatcher.
 */
class SavedPostDeleteLauncher(
    private val result: MutableLiveData<Boolean>,
    private val categoryId: Int,
    private val postId: Int,
    private val oldFile: File,
    private val newFile: File,
    private val dataFile: File
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SavedPostDeleteWriter(result, categoryId, postId, oldFile, newFile, dataFile).run()
        }
    }
}
