/*
 * Finishes an image upload once the download URL step completes. On success it appends a paragraph
 * holding an img tag with that URL and the escaped alt text to the rich editor's HTML, dismisses
 * the progress dialog and shows a toast. On failure it passes an error message to the handler. The
 * editor, dialog and activity are all reached through the callback held by the owning
 * ImageUploadContinuation, so when that callback is null the editor is left unchanged.
 */
package app.editor;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import jp.wasabeef.richeditor.RichEditor;

public final class ImageUploadSuccessHandler implements OnCompleteListener<Uri> {
    public final ImageUploadContinuation owner;

    public ImageUploadSuccessHandler(ImageUploadContinuation imageUploadContinuation) {
        this.owner = imageUploadContinuation;
    }

    @Override
    public final void onComplete(Task<Uri> task) {
        Uri uri;

        if (task.isSuccessful()) {
            uri = task.getResult();
            ImageUploadContinuation continuation = this.owner;
            if (continuation.imageCallback != null) {
                EditorController.ImageUploadHandler handler = (EditorController.ImageUploadHandler) continuation.imageCallback;
                String altText = continuation.altText;
                RichEditor editor = handler.editor;
                // When the editor lacks focus, it gets view focus and also focus inside its page
                // through the RE.focus() JavaScript call.
                if (!editor.hasFocus()) {
                    handler.editor.requestFocus();
                    handler.editor.loadUrl("javascript:RE.focus();");
                }
                // htmlEncode escapes quotes, ampersands and angle brackets in the alt text, so it
                // stays inside the single-quoted attribute; a null altText is concatenated as the
                // text "null".
                String imageHtml = "<p><img class='question-images' width='120' height='200' src='" +
                        uri.toString() +
                        "' alt='" +
                        (altText != null ? TextUtils.htmlEncode(altText) : null) +
                        "' /></p>";
                // A null editor HTML is treated as empty, so the image paragraph becomes the whole
                // content; otherwise it is added after the existing content.
                if (handler.editor.getHtml() != null) {
                    StringBuilder html = new StringBuilder();
                    html.append(handler.editor.getHtml());
                    html.append(imageHtml);
                    EditorController.setHtmlWithImageSize(handler.editor, html.toString());
                } else {
                    StringBuilder html = new StringBuilder();
                    html.append("");
                    html.append(imageHtml);
                    EditorController.setHtmlWithImageSize(handler.editor, html.toString());
                }
                handler.dialog.dismiss();
                Toast.makeText(handler.activity, "Image uploaded successfully, it will start rendering shortly.", Toast.LENGTH_SHORT).show();
            }
            if (uri != null) {
                Log.d("v",
                        "onSuccess: image upload success - Server path : " + uri.getPath()
                        );
            }
        } else {
            ImageUploadContinuation continuation = this.owner;
            if (continuation.imageCallback != null) {
                // When the failed task carries no exception, a fixed message is shown instead of a
                // localized one.
                String message = task.getException() != null ?
                        Objects.requireNonNull(task.getException()).getLocalizedMessage() :
                        "Exception is null, dont know the reason of failure.";
                ((EditorController.ImageUploadHandler) continuation.imageCallback)
                        .showError(message);
            }
        }
    }
}
