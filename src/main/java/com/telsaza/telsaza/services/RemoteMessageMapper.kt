/*
 * Reads only the push data map and the clock. The single now value serves as both the fallback id
 * and the fallback time, so the two always agree.
 */
package com.telsaza.telsaza.services

import com.google.firebase.messaging.RemoteMessage
import com.telsaza.telsaza.models.db.NotificationModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Turns a received push into the NotificationModel row stored in Room. The push data carries the
 * model's fields by name ("id", "message" or "title", "type", "categoryId", "postId",
 * "questionId", "url", "dateTime"); a push without an id gets the receive time in milliseconds,
 * one without dateTime the receive time as "yyyy-MM-dd HH:mm:ss" UTC. A new push is unread.
 */
object RemoteMessageMapper {
    @JvmStatic
    fun toNotificationModel(remoteMessage: RemoteMessage): NotificationModel {
        val data = remoteMessage.data
        val now = System.currentTimeMillis()
        val model = NotificationModel()
        // A non-numeric id such as "abc" fails toLongOrNull and also falls back to now.
        model.id = data["id"]?.toLongOrNull() ?: now
        // An empty "message" string is kept, because only a missing key falls through to "title".
        // With neither key present, message is null.
        model.message = data["message"] ?: data["title"]
        model.type = data["type"]
        model.categoryId = data["categoryId"]
        model.postId = data["postId"]
        model.questionId = data["questionId"]
        model.url = data["url"]
        // A supplied dateTime is kept as given, without checking or reformatting. The fallback
        // uses a new formatter per call, because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII.
        model.dateTime = data["dateTime"] ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(now))
        model.isRead = false
        return model
    }
}
