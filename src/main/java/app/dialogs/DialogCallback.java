/*
 * Puts three listener interfaces onto one method. Cancelling or dismissing the overlay both pass
 * the same four flags to onResult. onResult forwards to the activity only when an action flag is
 * set. For example, (true, false, false, false) does nothing, while (false, false, true, false)
 * calls handleResult(false, true, false). The close flag is never passed on.
 */
package app.dialogs;

import app.callbacks.AlertDialogs;
import app.handlers.DismissListener;

import com.telsaza.telsaza.activities.ConversationActivity;

import handlers.DialogCancelHandler;

/**
 * The choice made on the overlay shown when a conversation finishes playing: close the overlay,
 * go back (leave the screen), replay, or record. ConversationActivity.handleResult acts on it.
 */
public final class DialogCallback implements AlertDialogs.CancelListener, DialogCancelHandler, DismissListener {
    public final ConversationActivity activity;

    public DialogCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    public void onResult(boolean close, boolean back, boolean replay, boolean record) {
        // Closing only hides the overlay; the screen stays as it is.
        if (back || replay || record) {
            activity.handleResult(back, replay, record);
        }
    }

    @Override
    public void onCancelled(boolean close, boolean back, boolean replay, boolean record) {
        onResult(close, back, replay, record);
    }

    @Override
    public void onDismiss(boolean close, boolean back, boolean replay, boolean record) {
        onResult(close, back, replay, record);
    }
}
