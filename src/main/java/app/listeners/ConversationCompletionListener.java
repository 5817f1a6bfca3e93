/*
 * Media playback completion handler for the conversation screen. When playback ends and the screen
 * was opened from a post's record button, it tells the activity to stop recording; in any other
 * mode, completion does nothing.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.telsaza.telsaza.activities.ConversationActivity;
import com.telsaza.telsaza.models.ConversationEnum;

public final class ConversationCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ConversationActivity activity;

    public ConversationCompletionListener(ConversationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {

        ConversationActivity activity = this.activity;

        if (activity.conversationEnum == ConversationEnum.FROM_RECORD_BUTTON_ON_POST) {
            activity.stopRecording(true);
        }
    }

}
