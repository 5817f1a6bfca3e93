/*
 * Handles the end of an upload Task whose result is the uploaded file's Uri. On success it appends
 * an HTML link to that Uri, labelled with the continuation's altText, to the editor's current
 * HTML. It then closes the progress dialog and shows a toast. On failure it passes an error
 * message to onUploadFailed. Both paths do nothing visible when the continuation has no
 * fileCallback. The callback is cast to UploadCallback, so it must be one.
 */
package app.editor;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FileUploadListener implements OnCompleteListener<Uri> {
    public final FileUploadContinuation holder;

    public FileUploadListener(FileUploadContinuation fileUploadContinuation) {
        this.holder = fileUploadContinuation;
    }

    @Override
    public final void onComplete(Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri uri = task.getResult();
            FileUploadContinuation fileUploadContinuation = this.holder;
            UploadManager.FileUploadCallback fileUploadCallback = fileUploadContinuation.fileCallback;
            if (fileUploadCallback != null) {
                String altText = fileUploadContinuation.altText;
                UploadCallback uploadCallback = (UploadCallback) fileUploadCallback;
                if (!uploadCallback.editor.hasFocus()) {
                    // Focus is given both to the WebView and, through the javascript: URL, to the
                    // editable area inside the page via RE.focus().
                    uploadCallback.editor.requestFocus();
                    uploadCallback.editor.loadUrl("javascript:RE.focus();");
                }
                // htmlEncode escapes & < > " and ', so a quote cannot end the single-quoted href
                // early. For example, altText "Tom's.pdf" becomes "Tom&#39;s.pdf". String.valueOf
                // turns a null uri or altText into the text "null".
                String linkHtml = "<a class='question-file' href='" + TextUtils.htmlEncode(String.valueOf(uri)) + "'>" + TextUtils.htmlEncode(String.valueOf(altText)) + "</a>";
                // An empty editor can return null HTML. In that case the link alone becomes the
                // content; otherwise it is appended after the existing HTML.
                if (uploadCallback.editor.getHtml() != null) {
                    linkHtml = uploadCallback.editor.getHtml() + linkHtml;
                }
                EditorController.setHtmlWithImageSize(uploadCallback.editor, linkHtml);
                uploadCallback.dialog.dismiss();
                Toast.makeText(uploadCallback.activity, "File uploaded successfully.", Toast.LENGTH_SHORT).show();
            }
            if (uri != null) {
                Log.d("v", "onSuccess: file upload success - Server path : " + uri.getPath());
                return;
            }
            return;
        }
        FileUploadContinuation fileUploadContinuation = this.holder;
        UploadManager.FileUploadCallback fileUploadCallback = fileUploadContinuation.fileCallback;
        // When the failed task carries no exception, the fixed fallback text is shown instead of a
        // message.
        if (fileUploadCallback != null) {
            ((UploadCallback) fileUploadCallback).onUploadFailed(task.getException() != null ? task.getException().getLocalizedMessage() : "Exception is null, dont know the reason of failure.");
        }
    }
}
