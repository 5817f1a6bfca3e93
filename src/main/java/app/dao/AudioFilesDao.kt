/*
 * Suspend data access for stored AudioFilesServerModel rows: add one, clear them all, or look one
 * up by its Int id. Callers must run it from a coroutine.
 */
package app.dao

import com.telsaza.telsaza.models.db.AudioFilesServerModel

/**
 * A dao class for the [AudioFilesServerModel]
 */
interface AudioFilesDao {
    suspend fun insert(audio: AudioFilesServerModel)

    suspend fun deleteAll()

    /**
     * Completes with null when no row has the given id.
     */
    suspend fun getById(id: Int): AudioFilesServerModel?
}
