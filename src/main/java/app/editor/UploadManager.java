/*
 * Holds the current Firebase Storage upload task, its storage reference and a context, and defines
 * the callback types that the upload listeners cast to concrete handlers. The continuation classes
 * read uploadTask from here to chain the download URL step.
 */
package app.editor;

import android.content.Context;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;

public final class UploadManager {
    public UploadTask uploadTask;
    public StorageReference storageReference;
    public static final int LOG_LEVEL = 0;

    public interface FileUploadCallback {
        void onUploadFailed(String message);
    }

    public interface ImageUploadCallback {
    }

    public Context context;

    /**
     * Does nothing while uploadTask is null. Otherwise the running upload is cancelled.
     */
    public final void cancelUpload() {
        StorageTask task = this.uploadTask;
        if (task != null) {
            task.cancel();
        }
    }
}
