package app.editor;

import android.util.Log;

/**
 * Only logs the failure message. No callback is told about it.
 */
public final class FileFailureLogger implements ca.d_2 {
    public FileFailureLogger() {
    }

    @Override
    public final void a(Exception exc) {
        Log.d("v", "onFailure: " + exc.getLocalizedMessage());
    }
}
