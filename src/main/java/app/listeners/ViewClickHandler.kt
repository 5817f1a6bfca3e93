/*
 * Dispatches on kind and casts target to match it. For kind 0, a paused player is started together
 * with receiverPrep, the playing flag and the icon switch to the pause state, and a SeekBarUpdater
 * is posted. A playing player is paused, and receiverPrep is paused only if it is also playing.
 * Every other kind opens the terms page and prints any failure instead of crashing.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import com.telsaza.accounts.R
import com.telsaza.telsaza.activities.ConversationActivity
import com.telsaza.telsaza.feature.login.LoginActivity

/**
 * Kind 0: the play/pause button of a conversation (target ConversationActivity). Kind 1: the terms
 * of service link of the login screen (target LoginActivity).
 */
class ViewClickHandler(

    private val target: Any,

    private val kind: Int

) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as ConversationActivity
                // Nothing to toggle before the conversation has started playing.
                val player = activity.player ?: return
                if (player.isPlaying) {
                    player.pause()
                    activity.receiverPrep?.let { if (it.isPlaying) it.pause() }
                    activity.playing = false
                    activity.playBtn?.setImageResource(R.drawable.ic_play)
                } else {
                    player.start()
                    activity.receiverPrep?.start()
                    activity.playing = true
                    activity.playBtn?.setImageResource(R.drawable.ic_pause)
                    // Handler() binds to the calling thread's Looper, and click callbacks run on
                    // the main thread, so the updater first runs there about 100 ms later.
                    Handler().postDelayed(SeekBarUpdater(activity), 100)
                }
            }

            else -> {
                val activity = target as LoginActivity
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.study.example/terms-service/")))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
