/*
 * Stateless dialog button listener that only closes its own dialog; the single shared INSTANCE
 * serves any dialog.
 */
package app.post.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
