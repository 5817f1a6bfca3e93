/*
 * Stores the ConversationActivity passed at construction in a public final field that never
 * changes afterwards.
 */
package app.recording;

import app.callbacks.AlertDialogs;

import com.telsaza.telsaza.activities.ConversationActivity;

/**
 * Handed to the recording countdown: when it ends, recording starts on this activity.
 */
public final class RecordStartCallback implements AlertDialogs.ProceedListener {
    public final ConversationActivity activity;

    public RecordStartCallback(ConversationActivity activity) {
        this.activity = activity;
    }
}
