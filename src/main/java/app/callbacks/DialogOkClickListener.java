/*
 * Dialog button handler that dismisses the dialog and then calls the listener's onNegative, if a
 * listener was given; the button index is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final AlertDialogs.DialogActionListener listener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialogs.DialogActionListener actionListener = this.listener;
        // The dialog is already closed when the callback runs; with a null listener the click only
        // closes it.
        dialog.dismiss();
        if (actionListener != null) {
            actionListener.onNegative();
        }
    }

    public DialogOkClickListener(AlertDialogs.DialogActionListener listener) {
        this.listener = listener;
    }
}
