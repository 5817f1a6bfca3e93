package app.editor;

import android.util.Log;

/**
 * Pause listener that only logs. The callback argument is neither stored nor used.
 */
public final class UploadPausedListener implements yd.e_2 {
    public UploadPausedListener(UploadManager.ImageUploadCallback imageUploadCallback) {
    }

    @Override
    public final void a(Object obj) {
        Log.d("v", "onPaused: Upload is paused");
    }
}
