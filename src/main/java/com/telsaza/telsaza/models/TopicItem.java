/*
 * setSubscribed is the only setter, so id and name stay as read while the flag can be toggled. A
 * missing "subscribed" key reads as 0, that is, not received.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

/**
 * One notification topic of a topic group; subscribed is 1 when the user receives it, else 0.
 */
public final class TopicItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("subscribed")
    private int subscribed;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }
}
