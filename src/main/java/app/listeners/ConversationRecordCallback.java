/*
 * Starts or stops a conversation recording once the recording permission is granted. Each grant
 * first makes sure a user is selected, choosing the first listed user when none is, then warns if
 * that user's audio is missing in the record-from-post flow. It then flips canRecord: when it was
 * true a countdown dialog starts recording, and when it was false the current recording is stopped
 * and the record button reset. Early returns leave canRecord unchanged, so the next grant tries
 * the same step again.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.RecordingCountdownTimer;
import app.permissions.PermissionCallback;
import app.recording.RecordStartCallback;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.ConversationActivity;
import com.telsaza.telsaza.helpers.AudioFilesHelper;
import com.telsaza.telsaza.models.ConversationEnum;
import com.telsaza.telsaza.models.User;

/**
 * Callback for starting/stopping conversation recording.
 */
public final class ConversationRecordCallback implements PermissionCallback {
    public final ConversationActivity activity;

    public ConversationRecordCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        ConversationActivity act = activity;

        // -1 means no user is selected.
        if (act.currentUserId == -1) {
            // The first grant without a selection only asks the user to pick one and sets
            // isAlreadyLoaded. A later grant without a selection goes on to pick the first user
            // automatically.
            if (!act.isAlreadyLoaded) {
                Toast.makeText(act.activity, act.getString(R.string.select_person), Toast.LENGTH_SHORT).show();
                act.isAlreadyLoaded = true;
                return;
            }

            if (act.chatsObj == null || act.chatsObj.getUsers() == null) {
                Toast.makeText(act.activity, act.getString(R.string.recordings_not_found), Toast.LENGTH_SHORT).show();
                return;
            }

            if (act.chatsObj.getUsers().size() <= 0) {
                Toast.makeText(act.activity, act.getString(R.string.recordings_not_found), Toast.LENGTH_SHORT).show();
                return;
            }

            // Falls back to the first user and highlights the first child of usersLl. This expects
            // the list's first row to match the first user.
            act.currentUserId = act.chatsObj.getUsers().get(0).getId();
            if (act.usersLl != null) {
                act.highlightSelectedUser(act.usersLl, act.usersLl.getChildAt(0));
            }
        }

        if (act.chatsObj != null && act.chatsObj.getUsers() != null && act.chatsObj.getUsers().size() > 0) {
            for (User user : act.chatsObj.getUsers()) {
                // Warns only when started from a post's record button and the selected user has no
                // local audio file; recording still goes ahead.
                if (act.conversationEnum == ConversationEnum.FROM_RECORD_BUTTON_ON_POST
                        && act.currentUserId == user.getId()
                        && new AudioFilesHelper().getFile(user.getId()) == null) {
                    Toast.makeText(act.activity, act.getString(R.string.audio_download_issue), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // canRecord true means this grant starts a recording.
        if (act.canRecord) {
            RecordStartCallback toggleCallback = new RecordStartCallback(act);
            Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_alert_countdown);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView text = (TextView) dialog.findViewById(R.id.tvCountDown);
            try {
                // Shown only while the activity is alive, and any error from show is printed and
                // ignored. The countdown timer starts either way.
                if (!act.isDestroyed() && !act.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new RecordingCountdownTimer(text, toggleCallback, dialog).start();
        } else {
            // Stops only an existing recorder, then resets the label and mic icon where those
            // views exist.
            if (act.recorder != null) {
                act.stopRecording(false);
            }
            if (act.recordHeadText != null) {
                act.recordHeadText.setText(act.getString(R.string.record));
            }
            if (act.recordIconImage != null) {
                act.recordIconImage.setImageResource(R.drawable.ic_mic);
            }
        }

        // Flipped after both branches, so starting a recording makes the next grant stop it, and
        // stopping makes the next one start.
        act.canRecord = !act.canRecord;
    }

    @Override
    public void onDenied() {
    }
}
