/*
 * Holds no state, so one instance can be shared by any number of dialogs.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Cancels the dialog when the user selects "No".
 * Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
