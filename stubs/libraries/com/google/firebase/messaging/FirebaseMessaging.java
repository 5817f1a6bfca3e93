// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging).
// This is not that library's code: a small replacement with only the members this app calls.
// Topics subscribed are kept as a set, and the push token is made once per install and kept,
// both in the app's SharedPreferences file "firebase_messaging_standin".
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging_standin";
    private static FirebaseMessaging instance;

    private final Set<String> topics = new HashSet<>();
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    private FirebaseMessaging() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            topics.addAll(prefs.getStringSet("topics", Collections.<String>emptySet()));
            token = prefs.getString("token", null);
        }
    }

    /**
     * Completes at once after saving the set locally; the real call sends the subscription to the
     * FCM server and can fail.
     */
    public Task<Void> subscribeToTopic(String topic) {
        synchronized (this) {
            topics.add(checkTopic(topic));
            saveTopics();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (this) {
            topics.remove(checkTopic(topic));
            saveTopics();
        }
        return Tasks.forResult(null);
    }

    /** The topics this install is subscribed to (not in the real library; for inspection). */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new HashSet<>(topics));
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            // A random 32-hex-digit value made here; a real token is issued by the FCM server and
            // can change, with onNewToken told.
            token = UUID.randomUUID().toString().replace("-", "");
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putString("token", token).apply();
            }
        }
        return Tasks.forResult(token);
    }

    private static String checkTopic(String topic) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        return topic;
    }

    private void saveTopics() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putStringSet("topics", new HashSet<>(topics)).apply();
        }
    }

    private static SharedPreferences prefs() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
