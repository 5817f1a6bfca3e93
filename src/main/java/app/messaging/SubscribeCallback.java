/*
 * Declares a failure method and a success method, each taking only a message string.
 */
package app.messaging;

/**
 * Outcome of subscribing to a push topic.
 */
public interface SubscribeCallback {
    void onFail(String message);

    void onSuccess(String message);
}
