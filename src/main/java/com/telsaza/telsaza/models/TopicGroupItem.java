/*
 * Read-only holder filled by Gson from "title" and "topics". Either field stays null when its key
 * is missing.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A titled group of notification topics, as the topic list of the server returns it.
 */
public final class TopicGroupItem {
    @SerializedName("title")
    private String title;
    @SerializedName("topics")
    private List<TopicItem> topics;

    public String getTitle() {
        return title;
    }

    public List<TopicItem> getTopics() {
        return topics;
    }
}
