/*
 * Text-result callback: success carries the raw response string, and an error carries a message
 * string.
 */
package listeners;

/**
 * Result of a server request answered with text: onSuccess with the response body, onError with
 * the failure message.
 */
public interface ResponseListener {
    void onSuccess(String response);

    void onError(String error);
}
