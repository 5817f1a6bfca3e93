/*
 * Gson-mapped wrapper with a creation timestamp and one nested ServerNotificationModel; the
 * payload is reached via getNotification().getDataOfJsonSent(), either of which may return null.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerNotificationObject implements Serializable {

    @SerializedName("date_time_created")
    private String dateTimeCreated;

    @SerializedName("notification")
    private ServerNotificationModel notification;

    public final ServerNotificationModel getNotification() {
        return this.notification;
    }
}
