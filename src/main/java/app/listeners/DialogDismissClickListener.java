/*
 * target is stored as Object and only cast when clicked. A non-Dialog target therefore throws
 * ClassCastException at click time, not at construction.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Simple click listener that dismisses the given dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Object target;

    public DialogDismissClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((Dialog)target).dismiss();
    }
}
