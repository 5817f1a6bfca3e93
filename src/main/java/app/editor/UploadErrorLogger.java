package app.editor;

import android.util.Log;

/**
 * Failure listener that only logs the message and shows nothing to the user.
 */
public final class UploadErrorLogger implements ca.d_2 {
    public UploadErrorLogger() {
    }

    @Override
    public final void a(Exception exc) {
        Log.d("v", "onFailure: " + exc.getLocalizedMessage());
    }
}
