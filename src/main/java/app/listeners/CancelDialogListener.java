package app.listeners;

import android.content.DialogInterface;

/**
 * Cancels the dialog when the user selects "No".
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
