package app.listeners;

import android.content.DialogInterface;

/**
 * Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
