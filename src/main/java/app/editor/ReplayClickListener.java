/*
 * Handles a tap on the replay button: it dismisses the dialog first, then, only when a callback
 * was supplied, reports a result whose third of four flags is true and the rest false.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DialogCallback;

/**
 * The overlay's replay button: closes the overlay and plays the conversation again.
 */
public final class ReplayClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogCallback callback;
    public final int kind;

    public ReplayClickListener(Dialog dialog, DialogCallback callback, int kind) {
        this.dialog = dialog;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(false, false, true, false);
        }
    }
}
