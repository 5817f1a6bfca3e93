/*
 * Holds the topics list that Gson reads or writes under "topics". There is no setter, so only Gson
 * fills it.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a topic subscription update: every topic with its subscribed flag.
 */
public final class TopicBody {
    @SerializedName("topics")
    private List<TopicItem> topics;

    public List<TopicItem> getTopics() {
        return topics;
    }
}
