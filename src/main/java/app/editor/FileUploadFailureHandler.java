package app.editor;

import android.util.Log;

public final class FileUploadFailureHandler implements ca.d_2
{
    public final UploadManager.FileUploadCallback fileCallback;

    public FileUploadFailureHandler(UploadManager.FileUploadCallback fileUploadCallback)
    {
        this.fileCallback = fileUploadCallback;
    }

    /**
     * The error is shown only when a callback exists, and it is logged either way. A non-null
     * callback must be a FileUploadHandler, or the cast throws.
     */
    @Override
    public final void a(Exception exc)
    {
        String errorMsg;
        UploadManager.FileUploadCallback fileUploadCallback = fileCallback;
        if (fileUploadCallback != null) {
            errorMsg = exc.getLocalizedMessage();
            ((FileUploadHandler)fileUploadCallback).showError(errorMsg);
        }
        Log.d("v", "onFailure: file upload failed: " + exc.getLocalizedMessage());
    }
}
