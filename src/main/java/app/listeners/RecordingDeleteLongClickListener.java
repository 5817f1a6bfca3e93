/*
 * Long-press handler for a saved recording that shows a yes/no dialog asking to delete it. The
 * dialog's answer goes to a RecordingDeleteListener built for that recording and activity, so this
 * class never deletes anything itself.
 */
package app.listeners;

import android.view.View;

import app.callbacks.AlertDialogs;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.RecordedConversationsActivity;
import com.telsaza.telsaza.activities.RecordingDeleteListener;
import com.telsaza.telsaza.models.db.UserRecordings;

public final class RecordingDeleteLongClickListener implements View.OnLongClickListener {
    public final RecordedConversationsActivity activity;
    public final UserRecordings recordings;

    public RecordingDeleteLongClickListener(RecordedConversationsActivity recordedConversationsActivity, UserRecordings userRecordings) {
        this.activity = recordedConversationsActivity;
        this.recordings = userRecordings;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        RecordedConversationsActivity recordedActivity = this.activity;
        UserRecordings recording = this.recordings;
        AlertDialogs.showConfirmDialog(recordedActivity, recordedActivity.getString(R.string.delete_recording), recordedActivity.getString(R.string.yes), recordedActivity.getString(R.string.no), new RecordingDeleteListener(recording, recordedActivity));
        // Returning true marks the long press as consumed, so no ordinary click is delivered for
        // the same press.
        return true;
    }
}
