/*
 * Dialog button handler that dismisses the dialog and then calls the listener's onPositive, if a
 * listener was given.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public final AlertDialogs.DialogActionListener listener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialogs.DialogActionListener actionListener = this.listener;
        // Dismissal comes first, so the dialog closes even when the listener is null.
        dialog.dismiss();
        if (actionListener != null) {
            actionListener.onPositive();
        }

    }

    public DialogCancelClickListener(AlertDialogs.DialogActionListener listener) {
        this.listener = listener;
    }
}
