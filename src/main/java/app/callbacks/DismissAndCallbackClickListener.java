/*
 * View click handler that dismisses a dialog and then reports onDismiss(false, true, false, false)
 * to the cancel listener, if one was given.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import app.handlers.DismissListener;

public final class DismissAndCallbackClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AlertDialogs.CancelListener listener;

    @Override
    public final void onClick(View v) {
        Dialog currentDialog = this.dialog;
        AlertDialogs.CancelListener cancelListener = this.listener;
        currentDialog.dismiss();
        // A non-null listener must also be a DismissListener. Otherwise the cast below throws
        // ClassCastException after the dialog is already dismissed.
        if (cancelListener != null) {
            ((DismissListener) cancelListener).onDismiss(false, true, false, false);
        }

    }

    /**
     * The dialog must not be null, since onClick dismisses it without a check.
     */
    public DismissAndCallbackClickListener(Dialog dialog, AlertDialogs.CancelListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
}
