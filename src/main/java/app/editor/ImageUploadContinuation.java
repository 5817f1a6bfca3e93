package app.editor;

/**
 * Runs after the preceding step succeeds. The object it receives is ignored.
 */
public final class ImageUploadContinuation implements ca.e_2 {
    public final UploadManager.ImageUploadCallback imageCallback;
    public final UploadManager uploadManager;
    public final yd.h_2 uploadService;
    public final String altText;

    public ImageUploadContinuation(UploadManager uploadManager, yd.h_2 hVar, UploadManager.ImageUploadCallback imageUploadCallback, String str) {
        this.uploadManager = uploadManager;
        this.uploadService = hVar;
        this.imageCallback = imageUploadCallback;
        this.altText = str;
    }

    @Override
    public final void c(Object obj) {
        // Chains a step returning uploadService.h() onto uploadTask, and ImageUploadSuccessHandler
        // handles its completion.
        this.uploadManager.uploadTask.v(null, new ImageUploadTask(this)).c(new ImageUploadSuccessHandler(this));
    }
}
