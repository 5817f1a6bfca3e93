/*
 * The image-upload counterpart of the file continuation. It drops the finished upload's result and
 * returns a new Task for the download URL of the owner's storageReference. That reference is read
 * only when then runs, not when this object is built.
 */
package app.editor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ImageDownloadUrlTask implements Continuation {
    public final ImageUploadContinuation owner;

    public ImageDownloadUrlTask(ImageUploadContinuation imageUploadContinuation) {
        this.owner = imageUploadContinuation;
    }

    /**
     * Ignores the incoming task and returns the owner's storageReference.getDownloadUrl() as the chained result.
     */
    @Override
    public final Object then(Task task) throws Exception {
        return this.owner.storageReference.getDownloadUrl();
    }
}
