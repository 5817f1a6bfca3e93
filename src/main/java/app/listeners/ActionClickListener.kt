/*
 * Handles a click in one of two ways chosen by kind. Kind 0 casts target to AdminActivity, copies
 * the key-hash value stored in PrefsManager to the clipboard and shows a toast. Any other kind
 * treats target as a dialog action listener and calls its negative action, doing nothing when
 * target is null.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.callbacks.AlertDialogs
import app.callbacks.PrefsManager
import com.telsaza.telsaza.activities.AdminActivity

class ActionClickListener(

    private val target: Any?,

    private val kind: Int

) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {

            0 -> { // Copy the registration token to the clipboard.

                val activity = target as AdminActivity

                val token = PrefsManager.getInstance(activity).getFacebookKeyHash()

                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val clipData = ClipData.newPlainText("Copied token", token)


                clipboardManager.setPrimaryClip(clipData)


                // The toast reads the same preference again and appends it to the message, so the
                // copied value is shown on screen.
                Toast.makeText(activity.applicationContext,
                    "Registration id copied to clipboard.${PrefsManager.getInstance(activity).getFacebookKeyHash()}",
                    Toast.LENGTH_SHORT).show()

            }

            else -> { // Dialog button: run the listener's negative action.

                (target as AlertDialogs.DialogActionListener?)?.onNegative()

            }

        }

    }

}
