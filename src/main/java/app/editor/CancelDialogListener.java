/*
 * Dismisses a dialog by calling cancel() on it. CANCEL_INSTANCE is one shared instance that holds
 * no state.
 */
package app.editor;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener CANCEL_INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
