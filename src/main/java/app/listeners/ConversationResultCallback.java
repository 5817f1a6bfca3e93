/*
 * Fetches a conversation from a URL only when the activity reports it could not load the
 * conversation otherwise and URL text was given.
 */
package app.listeners;

import com.telsaza.telsaza.activities.ConversationActivity;

public final class ConversationResultCallback implements ConversationActivity.LoadCallback {
    public final String text;
    public final ConversationActivity activity;

    public ConversationResultCallback(String text, ConversationActivity activity) {
        this.text = text;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLoaded) {
        // A successful load, or a null text, does nothing.
        if (!isLoaded && text != null) {
            activity.fetchFromUrl(text);
        }
    }
}
