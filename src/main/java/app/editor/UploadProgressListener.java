/*
 * Reports image upload progress. Each snapshot's transferred and total byte counts become a
 * percentage, which is logged and written to the handler's progress dialog.
 */
package app.editor;

import android.util.Log;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class UploadProgressListener implements OnProgressListener {
    public final UploadManager.ImageUploadCallback imageCallback;

    public UploadProgressListener(UploadManager.ImageUploadCallback imageUploadCallback) {
        this.imageCallback = imageUploadCallback;
    }

    @Override
    public final void onProgress(Object obj) {
        UploadTask.TaskSnapshot snapshot = (UploadTask.TaskSnapshot) obj;
        // Bytes transferred over total bytes. For example, 512 of 2048 gives 25.0, which the dialog
        // receives truncated to 25.
        double percent = (snapshot.getBytesTransferred() * 100.0d) / snapshot.getTotalByteCount();
        // With a total of zero bytes the double division gives NaN or infinity, which the int cast
        // turns into 0 or Integer.MAX_VALUE.
        Log.d("v", "onProgress: Upload is " + percent + "% done");
        // A non-null callback must be an EditorController.ImageUploadHandler, or the cast throws;
        // with no callback the percentage is only logged.
        if (this.imageCallback != null) {
            ((EditorController.ImageUploadHandler) this.imageCallback).dialog.setProgress((int) percent);
        }
    }
}
