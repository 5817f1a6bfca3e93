package app.editor;

import android.util.Log;

import java.util.Objects;

public final class FilePausedListener implements yd.e_2 {
    public final UploadManager.FileUploadCallback fileCallback;

    public FilePausedListener(UploadManager.FileUploadCallback fileUploadCallback) {
        this.fileCallback = fileUploadCallback;
    }

    @Override
    public final void a(Object obj) {
        Log.d("v", "onPaused: Upload is paused");
        // A null callback makes this throw NullPointerException after logging. Otherwise nothing
        // else happens.
        Objects.requireNonNull(fileCallback);
    }
}
