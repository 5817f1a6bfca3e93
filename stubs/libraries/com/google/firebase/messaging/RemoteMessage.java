// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging).
// This is not that library's code: a small replacement with only the members this app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final String messageId;
    private final Map<String, String> data;

    private RemoteMessage(String from, String messageId, Map<String, String> data) {
        this.from = from;
        this.messageId = messageId;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** Builds a message from the string extras of a delivered intent ("from", "google.message_id", data). */
    public RemoteMessage(Bundle extras) {
        Map<String, String> map = new LinkedHashMap<>();
        String sender = null;
        String id = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (key.equals("from")) {
                    sender = (String) value;
                } else if (key.equals("google.message_id")) {
                    id = (String) value;
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.")) {
                    map.put(key, (String) value);
                }
            }
        }
        this.from = sender;
        this.messageId = id;
        this.data = Collections.unmodifiableMap(map);
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + from + ", messageId=" + messageId + ", data=" + data + "}";
    }

    public static class Builder {
        private final String to;
        private String messageId;
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, messageId, data);
        }
    }
}
