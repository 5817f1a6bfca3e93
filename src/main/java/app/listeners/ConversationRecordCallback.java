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
    public void toggleRecording() {
        ConversationActivity act = activity;

        if (act.currentUserId == -1) {
            if (!act.isLoaded) {
                Toast.makeText(act.activity, act.getString(R.string.select_person), Toast.LENGTH_SHORT).show();
                act.isLoaded = true;
                return;
            }

            if (act.chats == null || act.chats.getUsers() == null) {
                Toast.makeText(act.activity, act.getString(R.string.recordings_not_found), Toast.LENGTH_SHORT).show();
                return;
            }

            if (act.chats.getUsers().size() <= 0) {
                Toast.makeText(act.activity, act.getString(R.string.recordings_not_found), Toast.LENGTH_SHORT).show();
                return;
            }

            act.currentUserId = act.chats.getUsers().get(0).getId();
            if (act.userContainer != null) {
                act.highlightSelectedUser(act.userContainer, act.userContainer.getChildAt(0));
            }
        }

        if (act.chats != null && act.chats.getUsers() != null && act.chats.getUsers().size() > 0) {
            for (User user : act.chats.getUsers()) {
                if (act.origin == ConversationEnum.FROM_RECORD_BUTTON_ON_POST
                        && act.currentUserId == user.getId()
                        && new AudioFilesHelper().getFile(user.getAudioUrl()) == null) {
                    Toast.makeText(act.activity, act.getString(R.string.audio_download_issue), Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (act.canRecord) {
            RecordStartCallback toggleCallback = new RecordStartCallback(act);
            Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_alert_countdown);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView text = (TextView) dialog.findViewById(R.id.tvCountDown);
            try {
                if (!act.isDestroyed() && !act.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new RecordingCountdownTimer(text, toggleCallback, dialog).start();
        } else {
            if (act.recorder != null) {
                act.stopRecording(false);
            }
            if (act.recordText != null) {
                act.recordText.setText(act.getString(R.string.record));
            }
            if (act.recordIcon != null) {
                act.recordIcon.setImageResource(R.drawable.ic_mic);
            }
        }

        act.canRecord = !act.canRecord;
    }

    @Override
    public void onDenied() {
    }
}
