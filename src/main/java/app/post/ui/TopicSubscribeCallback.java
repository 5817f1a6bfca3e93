/*
 * Logs the outcome of subscribing to a topic, tagged with the class's simple name, and changes no
 * state. A null topicId logs as "null", while a null failure message throws at the check.
 */
package app.post.ui;

import android.util.Log;

import app.messaging.SubscribeCallback;

import kotlin.jvm.internal.Intrinsics;

public final class TopicSubscribeCallback implements SubscribeCallback {

    public final Integer topicId;

    public TopicSubscribeCallback(Integer topicId) {
        this.topicId = topicId;
    }

    @Override
    public final void onFail(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Log.d(getClass().getSimpleName(), "onFail: subscribe to topic failed.");
    }

    @Override
    public final void onSuccess(String message) {
        Log.d(getClass().getSimpleName(), "onSuccess: subscribed to topic id : " + this.topicId + " - message" + message);
    }
}
