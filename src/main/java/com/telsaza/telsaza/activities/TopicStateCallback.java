/*
 * Adapter callback that holds the TopicsLoadCallback which created it and adds no methods of its
 * own.
 */
package com.telsaza.telsaza.activities;

import ui.list.TopicAdapter;

public final class TopicStateCallback implements TopicAdapter.TopicCallback {
    public final TopicsLoadCallback loadCallback;

    public TopicStateCallback(TopicsLoadCallback callback) {
        loadCallback = callback;
    }
}
