package app.post.ui;

import android.content.DialogInterface;

import com.telsaza.telsaza.ui.post.PostActivity;

/**
 * Holds no state, so the single shared INSTANCE can serve any dialog button.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = PostActivity.REQUEST_CODE;
        // The button does nothing but close its dialog.
        dialogInterface.dismiss();
    }
}
