package app.editor;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

/**
 * Runs after the preceding step succeeds. The object it receives is ignored.
 */
public final class FileUploadContinuation implements OnSuccessListener {
    public final UploadManager.FileUploadCallback fileCallback;
    public final UploadManager uploadManager;
    public final StorageReference uploadService;
    public final String altText;

    public FileUploadContinuation(UploadManager uploadManager, StorageReference hVar, UploadManager.FileUploadCallback fileUploadCallback, String str) {
        this.uploadManager = uploadManager;
        this.uploadService = hVar;
        this.fileCallback = fileUploadCallback;
        this.altText = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Chains a step returning uploadService.h() onto uploadTask, and FileUploadListener
        // handles its completion.
        this.uploadManager.uploadTask.continueWithTask(new FileSourceTask(this)).addOnCompleteListener(new FileUploadListener(this));
    }
}
