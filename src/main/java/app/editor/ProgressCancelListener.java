package app.editor;

import android.app.ProgressDialog;
import android.content.DialogInterface;

public final class ProgressCancelListener implements DialogInterface.OnClickListener {
    public final ProgressDialog dialog;
    public final EditorController owner;

    public ProgressCancelListener(EditorController editorController, ProgressDialog progressDialog) {
        this.owner = editorController;
        this.dialog = progressDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The upload is cancelled before the progress dialog closes. The button index is
        // ignored.
        this.owner.uploader.cancelUpload();
        this.dialog.dismiss();
    }
}
