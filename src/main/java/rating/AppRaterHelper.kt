/*
 * Builds and shows a two-button dialog based on the "apprater" preferences, giving one editor of
 * those preferences to both button listeners. The dialog is built fresh on each show call.
 */
package rating

import android.app.AlertDialog
import android.content.Context
import app.ui.RatePromptListener
import app.ui.RatingFeedbackListener
import com.telsaza.telsaza.others.AppRater

/**
 * Asks "Enjoying ...?" with the same answers as the launch-count prompt of the home screen, unless
 * the user already chose not to be asked again ("dontshowagain" in the "apprater" preferences).
 */
class AppRaterHelper private constructor(private val context: Context) {

    fun show() {
        val prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE)
        // Checked on every call, so once the flag is stored as true no dialog is built.
        if (prefs.getBoolean("dontshowagain", false)) return
        val editor = prefs.edit()
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Enjoying " + AppRater.appName + "?")
        // Without cancel, back presses and outside taps do nothing; only the two buttons close the
        // dialog.
        builder.setCancelable(false)
        builder.setPositiveButton("Yes!", RatePromptListener(context, editor))
        builder.setNegativeButton("Not Really", RatingFeedbackListener(editor, context))
        builder.create().show()
    }

    companion object {
        /**
         * Returns a new helper on every call; the companion caches nothing.
         */
        fun getInstance(context: Context): AppRaterHelper = AppRaterHelper(context)
    }
}
