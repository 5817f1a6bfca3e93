/*
 * Handles a failed image upload by showing the localized message through the image callback when
 * one exists, and logging it in every case.
 */
package app.editor;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class ImageUploadFailureHandler implements OnFailureListener {
    public final UploadManager.ImageUploadCallback imageCallback;

    public ImageUploadFailureHandler(UploadManager.ImageUploadCallback imageUploadCallback) {
        this.imageCallback = imageUploadCallback;
    }

    @Override
    public final void onFailure(Exception exc) {
        // A non-null callback must be an EditorController.ImageUploadHandler, or the cast throws
        // ClassCastException.
        if (this.imageCallback != null) {
            ((EditorController.ImageUploadHandler) this.imageCallback).showError(exc.getLocalizedMessage());
        }
        Log.d("v", "onFailure: image upload failed: " + exc.getLocalizedMessage());
    }
}
