/*
 * Runs once the image upload has succeeded and starts the second stage, which gets the stored
 * image's download URL and hands the finished task to ImageUploadSuccessHandler. It keeps the
 * manager, the storage reference, the image callback and the alt text so that both later steps can
 * read them.
 */
package app.editor;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

public final class ImageUploadContinuation implements OnSuccessListener {
    public final UploadManager.ImageUploadCallback imageCallback;
    /**
     * uploadTask is read from this manager only when onSuccess runs.
     */
    public final UploadManager uploadManager;
    public final StorageReference storageReference;
    public final String altText;

    public ImageUploadContinuation(UploadManager uploadManager, StorageReference storageReference, UploadManager.ImageUploadCallback imageUploadCallback, String altText) {
        this.uploadManager = uploadManager;
        this.storageReference = storageReference;
        this.imageCallback = imageUploadCallback;
        this.altText = altText;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Chains a step returning storageReference.getDownloadUrl() onto uploadTask, and ImageUploadSuccessHandler
        // handles its completion.
        this.uploadManager.uploadTask.continueWithTask(new ImageDownloadUrlTask(this)).addOnCompleteListener(new ImageUploadSuccessHandler(this));
    }
}
