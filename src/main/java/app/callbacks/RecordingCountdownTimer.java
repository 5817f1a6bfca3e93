package app.callbacks;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.ConversationActivity;
import com.telsaza.telsaza.helpers.AudioFilesHelper;
import com.telsaza.telsaza.models.ConversationEnum;
import com.telsaza.telsaza.models.User;
import com.telsaza.telsaza.models.db.AudioFilesServerModel;

import java.io.IOException;
import java.util.List;

import app.recording.RecordStartCallback;
import kotlin.jvm.internal.Intrinsics;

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

        // The callback must be a RecordStartCallback holding the ConversationActivity, or this
        // cast throws.
        ConversationActivity activity = ((RecordStartCallback) callback).activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // MediaRecorder must be configured in this order (source, format, output file,
            // encoder) before prepare and start.
            activity.recorder = new MediaRecorder();
            activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (activity.recorder != null) {
                activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            }
            if (activity.recorder != null) {
                activity.recorder.setOutputFile(ConversationActivity.recordingPath);
            }
            if (activity.recorder != null) {
                activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            if (activity.recorder != null) {
                activity.recorder.prepare();
            }
            // An IOException from prepare skips start.
            if (activity.recorder != null) {
                activity.recorder.start();
            }
        } catch (IOException | RuntimeException e) {
            // Nothing records: the recorder is released, the button keeps "Record" and its next
            // tap starts again, and the dialog closes with the error.
            Log.e("AudioRecordTest", "prepare() or start() failed");
            e.printStackTrace();
            if (activity.recorder != null) {
                activity.recorder.release();
            }
            activity.recorder = null;
            activity.canRecord = true;
            Toast.makeText(activity, R.string.some_error, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }

        // Loads the stored audio of the selected user when recording was started from a post.
        List<User> users = activity.chatsObj == null ? null : activity.chatsObj.getUsers();
        if (users != null && users.size() > 0) {
            for (User user : users) {
                // Only the first user matching currentUserId is used, and only when recording
                // began from a post. Its downloaded audio plays while the user records.
                if (activity.conversationEnum == ConversationEnum.FROM_RECORD_BUTTON_ON_POST
                        && activity.currentUserId == user.getId()) {
                    AudioFilesServerModel model = new AudioFilesHelper().getFile(user.getId());
                    if (model != null) {
                        activity.playAudioFile(model.getOfflinePath());
                    }
                    break;
                }
            }
        }

        if (activity.recordHeadText != null) {
            activity.recordHeadText.setText(activity.getString(R.string.stop_recording));
        }
        if (activity.recordIconImage != null) {
            activity.recordIconImage.setImageResource(R.drawable.cwac_cam2_ic_stop);
        }

        // The dialog closes only after the recorder, the audio and the record button have been set
        // up.
        dialog.dismiss();
    }
}
