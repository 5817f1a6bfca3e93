package app.editor;

import android.util.Log;

public final class FileProgressListener implements yd.f {
    public final UploadManager.FileUploadCallback fileCallback;

    public FileProgressListener(UploadManager.FileUploadCallback fileUploadCallback) {
        this.fileCallback = fileUploadCallback;
    }

    @Override
    public final void a(Object obj) {
        yd.w_2.b_2 bVar = (yd.w_2.b_2) obj;
        // Same percentage as the image listener: b=300 and n=1200 gives 25.0, passed to the dialog
        // as 25.
        double d10 = (bVar.b * 100.0d) / bVar.this$0.n;
        Log.d("v", "onProgress: Upload is " + d10 + "% done");
        // A non-null callback must be a FileUploadHandler, or the cast throws.
        if (this.fileCallback != null) {
            ((FileUploadHandler) this.fileCallback).dialog.setProgress((int) d10);
        }
    }
}
