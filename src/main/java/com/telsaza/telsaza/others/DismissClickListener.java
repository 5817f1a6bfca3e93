/*
 * Closes the dialog given to its constructor when the view it is attached to is clicked. The
 * dialog is held by reference, so the caller's own dialog is the one dismissed.
 */
package com.telsaza.telsaza.others;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * AlertDialog object used to show the dialog popup to
     * comment (<b>Note</b>: this is passed as a reference from
     * the class which uses this class)
     */
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
