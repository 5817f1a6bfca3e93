/*
 * Keeps the conversation seek bar in step with the player, re-running itself every 100
 * milliseconds while playback is on.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.telsaza.telsaza.activities.ConversationActivity;

import app.telsaza.utils.AppUtils;

public final class SeekBarUpdater implements Runnable {
    public final ConversationActivity activity;

    public SeekBarUpdater(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop stops on the first tick that finds playing false or no player. Nothing cancels
        // a queued tick, so starting a second updater runs two chains side by side.
        if (activity.playing && activity.player != null) {
            if (activity.seekBar != null) {
                activity.seekBar.setProgress(activity.player.getCurrentPosition());
            }
            Log.d(AppUtils.getSimpleClassName(this), "updateSeekBar: seekBar.setProgress(mPlayer.getCurrentPosition()): " + (activity.player != null ? Integer.valueOf(activity.player.getCurrentPosition()) : null));
            // A new Handler binds to the current thread's Looper, so the next tick runs on the
            // same thread as this one.
            new Handler().postDelayed(new SeekBarUpdater(activity), 100L);
        }
    }
}
