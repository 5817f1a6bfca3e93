package app.editor;

public final class FileSourceTask implements ca.a_2 {
    public final FileUploadContinuation owner;

    public FileSourceTask(FileUploadContinuation fileUploadContinuation) {
    this.owner =
            fileUploadContinuation;
    }

    /**
     * Ignores the incoming task and returns the owner's uploadService.h() as the chained result.
     */
    @Override
    public final Object e(ca.g_2 gVar) throws Exception {
        return this.owner.uploadService.h();
    }
}
