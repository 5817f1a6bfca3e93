/*
 * setUp wires a RichEditor on a screen: it sets text size and padding, then attaches each toolbar
 * button the layout actually has. The colour button opens a four-column grid of eight colours. The
 * image button opens a three-choice picker. The activity's result for that picker must be handed
 * to handleActivityResult, which finds the image URI and calls uploadImage. uploadImage stores the
 * file under a random name in Firebase Storage and routes progress, pause, failure and success
 * through one ImageUploadHandler. The shared UploadManager keeps only the latest upload's context,
 * reference and task, so a new upload replaces the previous one's.
 */
package app.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.telsaza.accounts.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.permissions.PermissionRequester;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Sets up the rich editor of the question and answer screens: its formatting buttons, the text
 * colour choice and the photo insert, whose picture is uploaded and then shown in the editor.
 */
public final class EditorController {
    /** Request codes of ImagePickerDialogListener: 1 camera, 2 gallery. */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    /** The text colour chosen last. */
    public Integer selectedColor = Color.BLACK;
    /**
     * One uploader per controller; each call to uploadImage overwrites its context, reference and
     * task.
     */
    public final UploadManager uploader = new UploadManager();

    /** Receives the state of one image upload: progress, failure and the finished link. */
    public static final class ImageUploadHandler implements UploadManager.ImageUploadCallback {
        public final RichEditor editor;
        public final ProgressDialog dialog;
        public final Activity activity;

        public ImageUploadHandler(RichEditor editor, ProgressDialog dialog, Activity activity) {
            this.editor = editor;
            this.dialog = dialog;
            this.activity = activity;
        }

        /**
         * Shows the message as a long toast and closes the progress dialog, so the screen can be
         * used again after a failed upload.
         */
        public final void showError(String message) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }

    public final void setUp(final Activity activity, final RichEditor editor, View parentLayout,
                            final PermissionRequester permissionHelper) {
        editor.setEditorFontSize(16);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder(activity.getString(R.string.editor_placeholder));
        bind(parentLayout, R.id.action_undo, v -> editor.undo());
        bind(parentLayout, R.id.action_redo, v -> editor.redo());
        bind(parentLayout, R.id.action_bold, v -> editor.setBold());
        bind(parentLayout, R.id.action_italic, v -> editor.setItalic());
        bind(parentLayout, R.id.action_underline, v -> editor.setUnderline());
        bind(parentLayout, R.id.action_insert_bullets, v -> editor.setBullets());
        bind(parentLayout, R.id.action_insert_numbers, v -> editor.setNumbers());
        bind(parentLayout, R.id.action_txt_color, v -> showColorChooser(activity, editor));
        // The three labels map to the camera, the gallery or nothing, through
        // ImagePickerDialogListener.
        bind(parentLayout, R.id.action_insert_image, v -> {
            // ImagePickerDialogListener matches these labels.
            CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.add_photo)
                    .setItems(items, new ImagePickerDialogListener(items, permissionHelper, activity))
                    .show();
        });
    }

    /** The editor buttons come from layout/editor_toolbar; a screen without one of them skips it. */
    private static void bind(View parentLayout, int id, View.OnClickListener listener) {
        // A null layout, or one without the given button, leaves that action unbound without
        // throwing.
        View button = parentLayout == null ? null : parentLayout.findViewById(id);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    public final void showColorChooser(Activity activity, RichEditor editor) {
        // Eight colours in four columns give two rows. ColorAdapter receives the list and a
        // separate copy of it.
        List<Integer> colors = Arrays.asList(Color.BLACK, Color.DKGRAY, Color.RED, Color.BLUE,
                Color.GREEN, Color.MAGENTA, Color.CYAN, Color.YELLOW);
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(new ColorAdapter(activity, colors, new ArrayList<>(colors)));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(grid).create();
        // The click listener needs the dialog, so it is attached only after create() has built it.
        grid.setOnItemClickListener(new ColorItemClickListener(this, editor, dialog));
        dialog.show();
    }

    /** Uploads the photo taken or picked through ImagePickerDialogListener. */
    public final void handleActivityResult(int requestCode, int resultCode, android.content.Intent data,
                                           Activity activity, RichEditor editor) {
        // A cancelled camera or gallery result uploads nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAMERA) {
            // Camera results are read from a fixed cache file, Image.jpg, rather than from data,
            // so the photo must already have been written there. Each new shot replaces the last.
            uri = Uri.fromFile(new File(activity.getCacheDir(), "Image.jpg"));
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            uri = data.getData();
        }
        if (uri != null) {
            uploadImage(activity, editor, uri);
        }
    }

    public final void uploadImage(Activity activity, RichEditor editor, Uri uri) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.uploading_image));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 lets the upload progress be shown as a percentage.
        dialog.setMax(100);
        // The back key cannot close the dialog; only its Cancel button, or the end of the upload,
        // can.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel),
                new ProgressCancelListener(this, dialog));
        dialog.show();
        ImageUploadHandler handler = new ImageUploadHandler(editor, dialog, activity);
        // The random UUID name keeps uploads from overwriting each other under question-images.
        StorageReference reference = FirebaseStorage.getInstance().getReference()
                .child("question-images/" + UUID.randomUUID() + ".jpg");
        uploader.context = activity;
        uploader.storageReference = reference;
        uploader.uploadTask = reference.putFile(uri);
        uploader.uploadTask.addOnProgressListener(new UploadProgressListener(handler));
        uploader.uploadTask.addOnPausedListener(new UploadPausedListener(handler));
        uploader.uploadTask.addOnFailureListener(new ImageUploadFailureHandler(handler));
        // The success step also gets the URI's last path segment. For example, a gallery URI
        // ending in images/media/77 passes "77".
        uploader.uploadTask.addOnSuccessListener(
                new ImageUploadContinuation(uploader, reference, handler, uri.getLastPathSegment()));
    }

    /** The editor's HTML, or "" when it holds no text, image or link (only empty markup). */
    public static String getCleanHtml(RichEditor editor) {
        String html = editor == null ? null : editor.getHtml();
        if (html == null) {
            return "";
        }
        // fromHtml strips the tags and turns &nbsp; into U+00A0. That character is replaced with a
        // space so trim() can remove it. For example, "<p>&nbsp;</p>" yields empty text and
        // returns "", while "<p><img src=x></p>" is kept because of its image.
        String text = Html.fromHtml(html).toString().replace('\u00a0', ' ').trim();
        if (text.isEmpty() && !html.contains("<img") && !html.contains("<a ")) {
            return "";
        }
        return html.trim();
    }

    /** Sets the HTML, keeping every image within the editor's width. */
    public static void setHtmlWithImageSize(RichEditor editor, String html) {
        // Only tags written exactly as "<img class=" get the size style. An image written as "<img
        // src=..." is passed through unchanged.
        editor.setHtml(html.replace("<img class=", "<img style='max-width:100%;height:auto;' class="));
    }
}
