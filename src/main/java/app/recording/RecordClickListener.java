/*
 * The dialog is always dismissed, and then an optional DialogCallback gets onResult with three
 * false flags and a final true.
 */
package app.recording;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DialogCallback;

/**
 * The overlay's record button: closes the overlay and starts the conversation again in record mode.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogCallback callback;
    public final int kind;

    public RecordClickListener(Dialog dialog, DialogCallback callback, int kind) {
        this.dialog = dialog;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Without a callback, the click only closes the dialog.
        if (callback != null) {
            callback.onResult(false, false, false, true);
        }
    }
}
