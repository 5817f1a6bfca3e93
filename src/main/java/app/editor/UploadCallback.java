package app.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import jp.wasabeef.richeditor.RichEditor;

public final class UploadCallback implements UploadManager.FileUploadCallback {
    public final RichEditor editor;
    public final ProgressDialog dialog;
    public final Activity activity;

    public UploadCallback(RichEditor richEditor, ProgressDialog progressDialog, Activity activity) {
        this.editor = richEditor;
        this.dialog = progressDialog;
        this.activity = activity;
    }

    @Override // app.editor.UploadManager.FileUploadCallback
    public final void onUploadFailed(String message) {
        // Shows the message for the long duration and then closes the progress dialog. Success
        // handling is in FileUploadListener.
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
        this.dialog.dismiss();
    }
}
