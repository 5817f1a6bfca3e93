/*
 * A Room entity for one saved recording: each row keeps the recording's stored and offline paths,
 * a time value in milliseconds, a mic flag, the linked conversation's URL, id and post title, and
 * the full server response as text. Because it implements Serializable, a whole row can be put
 * into an Intent or Bundle and rebuilt on the other side. Every field is private, so Room reads
 * and writes it through the matching getter and setter below, and each column needs both.
 */
package com.telsaza.telsaza.models.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class UserRecordings implements Serializable {
    @PrimaryKey
    private int id;
    private String recordingPath;
    private String offlinePath;
    private long timeOrRecordingInMillis;
    private boolean isMic;
    private String conversationUrl;
    private String fullServerResponse;
    private int conversationId;
    private String postTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecordingPath() {
        return recordingPath;
    }

    public void setRecordingPath(String recordingPath) {
        this.recordingPath = recordingPath;
    }

    public String getOfflinePath() {
        return offlinePath;
    }

    public void setOfflinePath(String offlinePath) {
        this.offlinePath = offlinePath;
    }

    public long getTimeOrRecordingInMillis() {
        return timeOrRecordingInMillis;
    }

    public void setTimeOrRecordingInMillis(long timeOrRecordingInMillis) {
        this.timeOrRecordingInMillis = timeOrRecordingInMillis;
    }

    public boolean isMic() {
        return isMic;
    }

    public void setMic(boolean mic) {
        isMic = mic;
    }

    public String getConversationUrl() {
        return conversationUrl;
    }

    public void setConversationUrl(String conversationUrl) {
        this.conversationUrl = conversationUrl;
    }

    public String getFullServerResponse() {
        return fullServerResponse;
    }

    public void setFullServerResponse(String fullServerResponse) {
        this.fullServerResponse = fullServerResponse;
    }

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }
}
