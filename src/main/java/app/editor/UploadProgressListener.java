package app.editor;

import android.util.Log;

public final class UploadProgressListener implements yd.f {
    public final UploadManager.ImageUploadCallback imageCallback;

    public UploadProgressListener(UploadManager.ImageUploadCallback imageUploadCallback) {
        this.imageCallback = imageUploadCallback;
    }

    @Override
    public final void a(Object obj) {
        yd.w_2.b_2 bVar = (yd.w_2.b_2) obj;
        // Percentage from b over n. For example, b=512 and n=2048 gives 25.0, which the dialog
        // receives truncated to 25.
        double d10 = (bVar.b * 100.0d) / bVar.this$0.n;
        Log.d("v", "onProgress: Upload is " + d10 + "% done");
        // A null callback means log only. A non-null callback must be an
        // EditorController.ImageUploadHandler, or the cast throws.
        if (this.imageCallback != null) {
            ((EditorController.ImageUploadHandler) this.imageCallback).dialog.setProgress((int) d10);
        }
    }
}
