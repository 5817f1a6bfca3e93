/*
 * When the conversation's media player finishes, resets the play icon, the playing flag and the
 * progress bar to zero. For the recording-list origin it also pauses the activity's receiverPrep
 * player if it is still playing. For the play-button-on-post and recording-list origins it then
 * shows a non-cancelable overlay without a title, whose cross, back, replay and record icons get
 * listeners sharing one DialogCallback on the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.ConversationActivity;
import com.telsaza.telsaza.models.ConversationEnum;

import app.callbacks.DialogDismissClickListener;
import app.callbacks.DismissAndCallbackClickListener;
import app.dialogs.DialogCallback;
import app.editor.ReplayClickListener;
import app.recording.RecordClickListener;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ConversationActivity activity;


    public PlaybackCompletionListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ConversationActivity conversationActivity = this.activity;
        ImageView playButton = conversationActivity.playBtn;
        // The activity's view fields may be null, so each is checked before it is used.
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_play);
        }
        conversationActivity.playing = false;
        ProgressBar progressBar = conversationActivity.seekBar;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        // Only for the recording-list origin, the separate receiverPrep player is paused if it is
        // still playing.
        if (conversationActivity.conversationEnum == ConversationEnum.FROM_RECORDING_LIST) {
            MediaPlayer receiverPlayer = conversationActivity.receiverPrep;
            if (receiverPlayer != null) {
                // isPlaying is boxed into a Boolean here and unboxed again by the if.
                Boolean isPlaying = receiverPlayer.isPlaying();
                if (isPlaying) {
                    MediaPlayer mediaPlayer3 = conversationActivity.receiverPrep;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.pause();
                    }
                }
            }
        }
        // For any other origin, completion ends after the reset above.
        if (this.activity.conversationEnum == ConversationEnum.FROM_PLAY_BUTTON_ON_POST || this.activity.conversationEnum == ConversationEnum.FROM_RECORDING_LIST) {
            DialogCallback retry = new DialogCallback(this.activity);
            Dialog dialog = new Dialog(this.activity);
            // requestWindowFeature must come before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside taps don't dismiss the overlay; only its icons act on it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_alert_overlay);

            ((ImageView) dialog.findViewById(R.id.ivCross)).setOnClickListener(new DialogDismissClickListener(dialog, retry));

            ((ImageView) dialog.findViewById(R.id.ivBack)).setOnClickListener(new DismissAndCallbackClickListener(dialog, retry));

            ((ImageView) dialog.findViewById(R.id.ivReplay)).setOnClickListener(new ReplayClickListener(dialog, retry, 1));

            ((ImageView) dialog.findViewById(R.id.ivRecord)).setOnClickListener(new RecordClickListener(dialog, retry, 1));
            try {
                // Android throws when a dialog is shown for an activity whose window is gone, so a
                // finishing or destroyed activity is skipped; the catch still logs anything thrown
                // if the activity dies between check and show.
                if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

}
