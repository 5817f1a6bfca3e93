/*
 * Stores and looks up downloaded audio file records in the app's Room database, reached through
 * AnalyticsApplication.database. Writes run fire-and-forget on GlobalScope with the IO dispatcher,
 * so a read made right after a write may not see it yet. Reads block the calling thread with
 * runBlocking until the query returns. When the database is null, writes do nothing and reads
 * return null.
 */
package com.telsaza.telsaza.helpers

import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.models.db.AudioFilesServerModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AudioFilesHelper {
    fun deleteAllAudioFiles() {
        GlobalScope.launch(Dispatchers.IO) {
            AnalyticsApplication.database?.audioFilesDao()?.deleteAll()
        }
    }

    fun deleteDatabase() {
        GlobalScope.launch(Dispatchers.IO) {
            AnalyticsApplication.database?.clearAllTables()
        }
    }

    /**
     * The record is built on the caller's thread. The delete and the insert run in one coroutine,
     * so they happen in that order.
     */
    fun saveFile(id: Int, url: String, lastModified: Date?, offlinePath: String) {
        val file = AudioFilesServerModel()
        file.id = id
        file.url = url
        file.lastModified = lastModified
        file.offlinePath = offlinePath
        GlobalScope.launch(Dispatchers.IO) {
            // A newer download of the same speaker replaces the stored row (the insert aborts on an id it holds).
            AnalyticsApplication.database?.openHelper?.writableDatabase
                ?.execSQL("DELETE FROM AudioFilesServerModel WHERE id = ?", arrayOf<Any>(id))
            AnalyticsApplication.database?.audioFilesDao()?.insert(file)
        }
    }

    /**
     * This blocks the calling thread until the lookup finishes.
     */
    fun getFile(id: Int): AudioFilesServerModel? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                AnalyticsApplication.database?.audioFilesDao()?.getById(id)
            }
        }
    }

    @Throws(InterruptedException::class)
    fun getFileNewerThan(id: Int, lastModifiedServer: Date?): AudioFilesServerModel? {
        val file = runBlocking {
            async(Dispatchers.IO) {
                AnalyticsApplication.database?.audioFilesDao()?.getById(id)
            }.await()
        }
        val savedFileLastModified = file?.lastModified

        // A missing server date, a missing row or a row without a date all give null.
        return if (lastModifiedServer != null &&
            savedFileLastModified != null &&
            !lastModifiedServer.after(savedFileLastModified)
        ) {
            file
        } else {
            null
        }
    }
}
