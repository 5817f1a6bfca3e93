package app.callbacks;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.ConversationActivity;
import com.telsaza.telsaza.helpers.AudioFilesHelper;
import com.telsaza.telsaza.models.ConversationEnum;
import com.telsaza.telsaza.models.User;
import com.telsaza.telsaza.models.db.AudioFilesServerModel;

import java.io.IOException;
import java.util.List;

import conversation.RecordingProceedListener;
import runtime.KotlinSupport;

/**
 * Three-second countdown shown before recording. When it finishes, it starts the
 * ConversationActivity recorder and closes the dialog.
 */
public final class RecordingCountdownTimer extends CountDownTimer {

    public final TextView timerText;
    public final AlertDialogs.ProceedListener callback;
    public final Dialog dialog;

    public RecordingCountdownTimer(TextView timerText, AlertDialogs.ProceedListener callback, Dialog dialog) {
        // The timer runs 3000 ms in total. The 499 ms tick is just under half a second, so each
        // displayed second gets a tick even if one runs late.
        super(3000, 499);
        this.timerText = timerText;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows the remaining whole seconds plus one: 2600 ms shows 3, 1400 shows 2 and 400 shows
        // 1. onFinish then shows 0.
        timerText.setText("" + ((int) (millisUntilFinished / 1000) + 1));
    }

    @Override
    public void onFinish() {
        timerText.setText("0");

        // The callback must be a RecordingProceedListener holding a ConversationActivity, or these
        // casts throw.
        ConversationActivity activity = (ConversationActivity) ((RecordingProceedListener) callback).activity;
        KotlinSupport.checkNotNull(activity, "this$0");
        try {
            // MediaRecorder must be configured in this order (source, format, output file,
            // encoder) before prepare and start.
            activity.mediaRecorder = new MediaRecorder();
            activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (activity.mediaRecorder != null) {
                activity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            }
            if (activity.mediaRecorder != null) {
                activity.mediaRecorder.setOutputFile(ConversationActivity.audioFilePath);
            }
            if (activity.mediaRecorder != null) {
                activity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            if (activity.mediaRecorder != null) {
                activity.mediaRecorder.prepare();
            }
            // The activity is notified after prepare and before start. An IOException from prepare
            // skips both this call and start.
            activity.onRecorderPrepared();
            if (activity.mediaRecorder != null) {
                activity.mediaRecorder.start();
            }
        } catch (IOException e) {
            Log.e("AudioRecordTest", "prepare() failed");
            e.printStackTrace();
        }

        // Loads the stored audio of the selected user when recording was started from a post.
        List<User> users = activity.chat == null ? null : activity.chat.getUsers();
        if (users != null && users.size() > 0) {
            for (User user : users) {
                // Only the first user matching selectedUserId is used, and only when recording
                // began from a post.
                if (activity.conversationMode == ConversationEnum.FROM_RECORD_BUTTON_ON_POST
                        && activity.selectedUserId == user.getId()) {
                    AudioFilesServerModel model = new AudioFilesHelper().findByUser(user.getUsername());
                    if (model != null) {
                        activity.loadAudio(model.getUrl());
                    }
                    break;
                }
            }
        }

        if (activity.recordButtonLabel != null) {
            activity.recordButtonLabel.setText(activity.getString(R.string.stop_recording));
        }
        if (activity.recordButtonIcon != null) {
            activity.recordButtonIcon.setImageResource(R.drawable.cwac_cam2_ic_stop);
        }

        // The dialog closes only after the recorder, the audio and the record button have been set
        // up.
        dialog.dismiss();
    }
}
