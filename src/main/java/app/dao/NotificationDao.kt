/*
 * Suspend data access for stored NotificationModel rows, keyed by a Long id. Callers must run
 * every method from a coroutine. The rows can be read unordered or in date order.
 */
package app.dao

import com.telsaza.telsaza.models.db.NotificationModel

interface NotificationDao {
    suspend fun getAll(): List<NotificationModel>

    /**
     * Ordered by the text of dateTime, not by a parsed time.
     */
    suspend fun getAllSortedByDate(): List<NotificationModel>


    suspend fun update(notificationModel: NotificationModel)

    suspend fun insert(notificationModel: NotificationModel)

    /**
     * Completes with null when no notification has that id.
     */
    suspend fun getById(notificationId: Long): NotificationModel?

}
