/*
 * Once an AlertDialog is on screen, hands taps on its positive button to the given action listener
 * through an ActionClickListener built with code 1.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ActionClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialogs.DialogActionListener listener;

    public DialogShowListener(AlertDialogs.DialogActionListener dialogActionListener) {
        this.listener = dialogActionListener;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // onShow runs after the dialog's buttons exist, so getButton can find the positive one
        // here; the interface must be an androidx AlertDialog or the cast throws.
        AlertDialogs.DialogActionListener dialogActionListener = this.listener;
        // Replacing the positive button's click listener also stops the dialog from dismissing
        // itself on that click.
        Button positiveButton = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new ActionClickListener(dialogActionListener, 1));
    }
}
