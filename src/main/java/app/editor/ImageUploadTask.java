package app.editor;

public final class ImageUploadTask implements ca.a_2 {
    public final ImageUploadContinuation owner;

    public ImageUploadTask(ImageUploadContinuation imageUploadContinuation) {
        this.owner = imageUploadContinuation;
    }

    /**
     * Ignores the incoming task and returns the owner's uploadService.h() as the chained result.
     */
    @Override
    public final Object e(ca.g_2 gVar) throws Exception {
        return this.owner.uploadService.h();
    }
}
