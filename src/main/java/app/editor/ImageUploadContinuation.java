package app.editor;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

/**
 * Runs after the preceding step succeeds. The object it receives is ignored.
 */
public final class ImageUploadContinuation implements OnSuccessListener {
    public final UploadManager.ImageUploadCallback imageCallback;
    public final UploadManager uploadManager;
    public final StorageReference uploadService;
    public final String altText;

    public ImageUploadContinuation(UploadManager uploadManager, StorageReference hVar, UploadManager.ImageUploadCallback imageUploadCallback, String str) {
        this.uploadManager = uploadManager;
        this.uploadService = hVar;
        this.imageCallback = imageUploadCallback;
        this.altText = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Chains a step returning uploadService.h() onto uploadTask, and ImageUploadSuccessHandler
        // handles its completion.
        this.uploadManager.uploadTask.continueWithTask(new ImageUploadTask(this)).addOnCompleteListener(new ImageUploadSuccessHandler(this));
    }
}
