// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging).
// This is not that library's code: a small replacement with only the members this app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    /** Builds a message from the string extras of a delivered intent ("from", then the data). */
    public RemoteMessage(Bundle extras) {
        Map<String, String> map = new LinkedHashMap<>();
        String sender = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (key.equals("from")) {
                    sender = (String) value;
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.")) {
                    map.put(key, (String) value);
                }
            }
        }
        this.from = sender;
        this.data = Collections.unmodifiableMap(map);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + from + ", data=" + data + "}";
    }
}
