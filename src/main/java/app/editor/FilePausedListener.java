/*
 * Logs at debug level when a file upload is paused, and keeps the file callback it was built with.
 */
package app.editor;

import android.util.Log;

import com.google.firebase.storage.OnPausedListener;

import java.util.Objects;

public final class FilePausedListener implements OnPausedListener {
    public final UploadManager.FileUploadCallback fileCallback;

    public FilePausedListener(UploadManager.FileUploadCallback fileUploadCallback) {
        this.fileCallback = fileUploadCallback;
    }

    @Override
    public final void onPaused(Object obj) {
        Log.d("v", "onPaused: Upload is paused");
        // The call throws NullPointerException when the listener was built with a null callback.
        Objects.requireNonNull(fileCallback);
    }
}
