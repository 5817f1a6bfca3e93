/*
 * Dialog button handler that only cancels the dialog it was clicked in.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
