/*
 * Logs that an image upload has paused; the callback passed to the constructor is neither kept nor
 * used.
 */
package app.editor;

import android.util.Log;

import com.google.firebase.storage.OnPausedListener;

public final class UploadPausedListener implements OnPausedListener {
    public UploadPausedListener(UploadManager.ImageUploadCallback imageUploadCallback) {
    }

    @Override
    public final void onPaused(Object obj) {
        Log.d("v", "onPaused: Upload is paused");
    }
}
