/*
 * Suspend data access for UserRecordings rows, keyed by a Long id: list all, find one, add or
 * remove. Callers must run these methods from a coroutine.
 */
package app.dao

import com.telsaza.telsaza.models.db.UserRecordings

interface UserRecordingsDao {
    suspend fun getAll(): List<UserRecordings>

    /**
     * Completes with null when no recording has the given id.
     */
    suspend fun getById(id: Long): UserRecordings?

    suspend fun insert(userRecordings: UserRecordings)

    /**
     * Matches the row by id alone and ignores every other field.
     */
    suspend fun delete(userRecordings: UserRecordings)
}
