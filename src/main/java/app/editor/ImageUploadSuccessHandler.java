package app.editor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Completion listener for the image upload. On success it appends an img tag to the editor, closes
 * the dialog and shows a toast. On failure it passes the error to the callback.
 */
public final class ImageUploadSuccessHandler implements OnCompleteListener<Uri> {
    public final ImageUploadContinuation owner;

    public ImageUploadSuccessHandler(ImageUploadContinuation imageUploadContinuation) {
        this.owner = imageUploadContinuation;
    }

    @Override
    public final void onComplete(Task<Uri> gVar) {
        Uri o10;

        if (gVar.isSuccessful()) {
            o10 = gVar.getResult();
            ImageUploadContinuation imageUploadContinuation0 = this.owner;
            // Without a callback, a successful upload only logs the path.
            if (imageUploadContinuation0.imageCallback != null) {
                EditorController.ImageUploadHandler cVar0 = (EditorController.ImageUploadHandler) imageUploadContinuation0.imageCallback;
                String altText = imageUploadContinuation0.altText;
                RichEditor editor0 = cVar0.editor;
                // Focus is requested only when the editor does not already have it.
                if (!editor0.hasFocus()) {
                    cVar0.editor.requestFocus();
                    cVar0.editor.loadUrl("javascript:RE.focus();");
                }
                // The alt text is HTML-encoded so that quotes in it cannot end the attribute
                // early. A null alt text yields alt='null'. The URI string is inserted as is.
                String ss_text = "<p><img class='question-images' width='120' height='200' src='" +
                        o10.toString() +
                        "' alt='" +
                        (altText != null ? TextUtils.htmlEncode(altText) : null) +
                        "' /></p>";
                // The image is appended after the existing HTML. When getHtml() returns null, the
                // image alone becomes the content.
                if (cVar0.editor.getHtml() != null) {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(cVar0.editor.getHtml());
                    stringBuilder3.append(ss_text);
                    EditorController.setHtmlWithImageSize(cVar0.editor, stringBuilder3.toString());
                } else {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("");
                    stringBuilder3.append(ss_text);
                    EditorController.setHtmlWithImageSize(cVar0.editor, stringBuilder3.toString());
                }
                cVar0.dialog.dismiss();
                Context context0 = cVar0.activity;
                String s_2 = "Image uploaded successfully, it will start rendering shortly.";
                Toast toast0 = Toast.makeText(context0, s_2, Toast.LENGTH_SHORT);
                toast0.show();
            }
            if (o10 != null) {
                Log.d("v",
                        "onSuccess: image upload success - Server path : " + o10.getPath()
                        );
            }
        } else {
            ImageUploadContinuation imageUploadContinuation1 = this.owner;
            if (imageUploadContinuation1.imageCallback != null) {
                // When the task has no exception, a fixed message is shown instead.
                String s_1 = gVar.getException() != null ?
                        Objects.requireNonNull(gVar.getException()).getLocalizedMessage() :
                        "Exception is null, dont know the reason of failure.";
                ((EditorController.ImageUploadHandler) imageUploadContinuation1.imageCallback)
                        .showError(s_1);
            }
        }
    }
}
