package com.telsaza.telsaza.models;

import ce.b_2;

import com.telsaza.telsaza.models.db.NotificationModel;

import java.io.Serializable;

/**
 * Wraps one NotificationModel together with its creation time. getDataOfJsonSent may return null.
 */
public class ServerNotificationModel implements Serializable {

    @b_2("data_of_json_sent")
    private NotificationModel dataOfJsonSent;

    @b_2("date_time_created")
    private String dateTimeCreated;

    public final NotificationModel getDataOfJsonSent() {
        return this.dataOfJsonSent;
    }
}
