package app.editor;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FileUploadFailureHandler implements OnFailureListener
{
    public final UploadManager.FileUploadCallback fileCallback;

    public FileUploadFailureHandler(UploadManager.FileUploadCallback fileUploadCallback)
    {
        this.fileCallback = fileUploadCallback;
    }

    /**
     * The error is shown only when a callback exists, and it is logged either way. A non-null
     * callback must be an UploadCallback, or the cast throws.
     */
    @Override
    public final void onFailure(Exception exc)
    {
        String errorMsg;
        UploadManager.FileUploadCallback fileUploadCallback = fileCallback;
        if (fileUploadCallback != null) {
            errorMsg = exc.getLocalizedMessage();
            ((UploadCallback)fileUploadCallback).onUploadFailed(errorMsg);
        }
        Log.d("v", "onFailure: file upload failed: " + exc.getLocalizedMessage());
    }
}
