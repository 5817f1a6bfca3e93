package app.editor;

import android.content.Context;

public final class UploadManager {
    public yd.w_2 uploadTask;
    public yd.h_2 uploadService;
    public static final int LOG_LEVEL = 0;

    public interface FileUploadCallback {
    }

    public interface ImageUploadCallback {
    }

    public Context context;

    /**
     * Does nothing while uploadTask is null. Otherwise the flag array and true are passed to G
     * unchanged.
     */
    public final void applySessionSettings() {
        yd.q task = this.uploadTask;
        if (task != null) {
            task.G(new int[]{256, 32}, true);
        }
    }
}
