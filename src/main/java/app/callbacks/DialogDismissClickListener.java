/*
 * Closes a dialog on click and, when a cancel callback was supplied, reports the cancellation to
 * it.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import handlers.DialogCancelHandler;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final AlertDialogs.CancelListener callback;

    public DialogDismissClickListener(Dialog dialog, AlertDialogs.CancelListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // A null callback just dismisses; a non-null one must be a DialogCancelHandler or the cast
        // throws.
        if(callback != null)
            ((DialogCancelHandler) callback).onCancelled(true, false, false, false);
    }
}
