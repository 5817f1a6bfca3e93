/*
 * Shows a dialog whose title carries the given code and whose message is the list's toString, then
 * makes the message text scroll vertically so a long list can be read in full.
 */
package com.telsaza.telsaza.activities

import android.text.method.ScrollingMovementMethod
import android.widget.Scroller
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

internal class PaymentInfoAction(private val activity: PaymentTelsazaActivity) : Function2<List<*>, Int, Unit> {
    override fun invoke(list: List<*>, code: Int) {
        val title = "Info: $code"
        val message = list.toString()
        val alertDialog = AlertDialog.Builder(activity).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(android.R.string.yes) { _, _ -> }
            setIcon(android.R.drawable.ic_dialog_info)
        }.show()
        // The message view can only be looked up after show() has built the dialog; the !!
        // requires the dialog layout to contain the standard message id.
        val textView = alertDialog.findViewById<TextView>(android.R.id.message)!!
        textView.setScroller(Scroller(activity))
        textView.isVerticalScrollBarEnabled = true
        textView.movementMethod = ScrollingMovementMethod()
    }
}
