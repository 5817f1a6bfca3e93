/*
 * Gson-mapped notification record whose "data_of_json_sent" object is parsed straight into a
 * NotificationModel, next to a creation timestamp string.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import com.telsaza.telsaza.models.db.NotificationModel;

import java.io.Serializable;

public class ServerNotificationModel implements Serializable {

    @SerializedName("data_of_json_sent")
    private NotificationModel dataOfJsonSent;

    @SerializedName("date_time_created")
    private String dateTimeCreated;

    public final NotificationModel getDataOfJsonSent() {
        return this.dataOfJsonSent;
    }
}
