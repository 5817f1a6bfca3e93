/*
 * Runs once the file upload has succeeded and starts the second stage, which gets the stored
 * file's download URL and passes the finished task to FileUploadListener. It holds the manager,
 * the storage reference, the callback and the alt text so the later steps, each built from this
 * object, can read them.
 */
package app.editor;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

public final class FileUploadContinuation implements OnSuccessListener {
    public final UploadManager.FileUploadCallback fileCallback;
    /**
     * uploadTask is read from this manager only when onSuccess runs, so the chain attaches to
     * whatever task the field holds at that moment.
     */
    public final UploadManager uploadManager;
    public final StorageReference storageReference;
    public final String altText;

    public FileUploadContinuation(UploadManager uploadManager, StorageReference storageReference, UploadManager.FileUploadCallback fileUploadCallback, String altText) {
        this.uploadManager = uploadManager;
        this.storageReference = storageReference;
        this.fileCallback = fileUploadCallback;
        this.altText = altText;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Chains a step returning storageReference.getDownloadUrl() onto uploadTask, and FileUploadListener
        // handles its completion.
        this.uploadManager.uploadTask.continueWithTask(new FileDownloadUrlTask(this)).addOnCompleteListener(new FileUploadListener(this));
    }
}
