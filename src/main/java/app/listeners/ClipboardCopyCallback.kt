/*
 * Copies the string that a Play services task delivers on success to the clipboard, under the
 * label "Copied token", and shows a short toast that appends the same value. The AdminActivity
 * supplies both the clipboard service and the toast's application context.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.google.android.gms.tasks.OnSuccessListener
import com.telsaza.telsaza.activities.AdminActivity

class ClipboardCopyCallback(

    private val activity: AdminActivity

) : OnSuccessListener<String?> {

    override fun onSuccess(token: String?) {

        val clipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData =
            ClipData.newPlainText("Copied token", token)


        clipboardManager.setPrimaryClip(clipData)

        Toast.makeText(
            activity.applicationContext,
            "Registration id copied to clipboard.$token",

            Toast.LENGTH_SHORT
        ).show()

    }

}
