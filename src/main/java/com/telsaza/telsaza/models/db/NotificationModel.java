/*
 * Room entity whose key is supplied by the caller rather than generated, so a second row with an
 * existing id conflicts, as the DAO's conflict strategy decides. Every field except id and isRead
 * is plain text, so the type-specific ids are parsed by whoever reads them. Being Serializable, a
 * row can be put whole into an Intent or Bundle.
 */
package com.telsaza.telsaza.models.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A notification as stored on the device (from a push or from the server's notification list).
 * type: "1" question (questionId), "2" category (categoryId), "3" post (categoryId, postId),
 * "4" topic subscriptions, "5" profile, "6" web page (url). dateTime is "yyyy-MM-dd HH:mm:ss" UTC.
 */
@Entity
public class NotificationModel implements Serializable {
    /**
     * RemoteMessageMapper takes this from the push's id or, failing that, from the receive time in
     * milliseconds. Two pushes without ids in the same millisecond therefore share a key.
     */
    @PrimaryKey
    private long id;
    /**
     * Kept as text. The fixed, zero-padded form sorts in time order as a plain string.
     */
    private String dateTime;
    private String message;
    private String type;
    private String categoryId;
    private String postId;
    private String questionId;
    /**
     * Room stores the boolean as an integer column. Pushes mapped by RemoteMessageMapper start
     * false.
     */
    private boolean isRead;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "NotificationModel{id=" + id + ", dateTime=" + dateTime + ", message=" + message + ", type=" + type
                + ", categoryId=" + categoryId + ", postId=" + postId + ", questionId=" + questionId
                + ", isRead=" + isRead + ", url=" + url + "}";
    }
}
