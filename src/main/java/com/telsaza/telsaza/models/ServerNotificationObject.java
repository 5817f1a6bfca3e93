package com.telsaza.telsaza.models;

import ce.b_2;

import java.io.Serializable;

/**
 * The notification sits one level down, reached through getNotification, which may return null.
 */
public class ServerNotificationObject implements Serializable {

    @b_2("date_time_created")
    private String dateTimeCreated;

    @b_2("notification")
    private ServerNotificationModel notification;

    public final ServerNotificationModel getNotification() {
        return this.notification;
    }
}
