package app.editor;

import android.util.Log;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class FileProgressListener implements OnProgressListener {
    public final UploadManager.FileUploadCallback fileCallback;

    public FileProgressListener(UploadManager.FileUploadCallback fileUploadCallback) {
        this.fileCallback = fileUploadCallback;
    }

    @Override
    public final void onProgress(Object obj) {
        UploadTask.TaskSnapshot snapshot = (UploadTask.TaskSnapshot) obj;
        // Same percentage as the image listener: 300 of 1200 bytes gives 25.0, passed to the dialog
        // as 25.
        double percent = (snapshot.getBytesTransferred() * 100.0d) / snapshot.getTotalByteCount();
        Log.d("v", "onProgress: Upload is " + percent + "% done");
        // A non-null callback must be an UploadCallback, or the cast throws.
        if (this.fileCallback != null) {
            ((UploadCallback) this.fileCallback).dialog.setProgress((int) percent);
        }
    }
}
