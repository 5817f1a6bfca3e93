package app.listeners;

import android.media.MediaPlayer;

import com.telsaza.telsaza.activities.ConversationActivity;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ConversationActivity activity;

    public PlaybackPreparedListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    /**
     * Starts the activity's receiverPrep player, not the player passed in; if that field is null,
     * preparation finishes without playback.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ConversationActivity conversationActivity = this.activity;
        MediaPlayer receiverPlayer = conversationActivity.receiverPrep;
        if (receiverPlayer != null) {
            receiverPlayer.start();
        }
    }
}
