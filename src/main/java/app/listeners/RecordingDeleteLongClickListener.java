package app.listeners;

import android.view.View;

import app.callbacks.AlertDialogs;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.RecordedConversationsActivity;
import com.telsaza.telsaza.activities.RecordingDeleteListener;
import com.telsaza.telsaza.models.db.UserRecordings;

/**
 * A long press asks before deleting a recording.
 */
public final class RecordingDeleteLongClickListener implements View.OnLongClickListener {
    public final RecordedConversationsActivity activity;
    public final UserRecordings recordings;

    public RecordingDeleteLongClickListener(RecordedConversationsActivity recordedConversationsActivity, UserRecordings userRecordings) {
        this.activity = recordedConversationsActivity;
        this.recordings = userRecordings;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        RecordedConversationsActivity this$0 = this.activity;
        UserRecordings sibling = this.recordings;
        // The dialog callback gets both the recording and the activity.
        AlertDialogs.showConfirmDialog(this$0, this$0.getString(R.string.delete_recording), this$0.getString(R.string.yes), this$0.getString(R.string.no), new RecordingDeleteListener(sibling, this$0));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
