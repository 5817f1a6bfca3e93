/*
 * Logs a failed task's localized message at debug level under tag "v", and does nothing else.
 */
package app.editor;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FileFailureLogger implements OnFailureListener {
    public FileFailureLogger() {
    }

    @Override
    public final void onFailure(Exception exc) {
        Log.d("v", "onFailure: " + exc.getLocalizedMessage());
    }
}
