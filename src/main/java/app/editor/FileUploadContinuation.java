package app.editor;

/**
 * Runs after the preceding step succeeds. The object it receives is ignored.
 */
public final class FileUploadContinuation implements ca.e_2 {
    public final UploadManager.FileUploadCallback fileCallback;
    public final UploadManager uploadManager;
    public final yd.h_2 uploadService;
    public final String altText;

    public FileUploadContinuation(UploadManager uploadManager, yd.h_2 hVar, UploadManager.FileUploadCallback fileUploadCallback, String str) {
        this.uploadManager = uploadManager;
        this.uploadService = hVar;
        this.fileCallback = fileUploadCallback;
        this.altText = str;
    }

    @Override
    public final void c(Object obj) {
        // Chains a step returning uploadService.h() onto uploadTask, and FileUploadListener
        // handles its completion.
        this.uploadManager.uploadTask.v(null, new FileSourceTask(this)).c(new FileUploadListener(this));
    }
}
