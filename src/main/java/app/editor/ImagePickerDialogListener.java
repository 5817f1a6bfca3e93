/*
 * Handles a choice in the image-source dialog by comparing the tapped item's text. "Take Photo"
 * asks for the camera permission, plus storage on older APIs, and then opens the cwac cam2
 * CameraActivity writing to a cache file shared through FileProvider. "Choose from Gallery" asks
 * for storage where needed, then opens the system image picker. "Cancel" dismisses the dialog.
 * Results return to the activity's onActivityResult under EditorController's REQUEST_CAMERA or
 * REQUEST_GALLERY codes. A denied permission does nothing, and any other label is ignored.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.permissions.PermissionCallback;
import app.permissions.PermissionManager;
import app.permissions.PermissionRequester;

import com.commonsware.cwac.cam2.CameraActivity;
import com.commonsware.cwac.cam2.Facing;
import com.commonsware.cwac.cam2.ZoomStyle;

import java.io.File;
import java.util.Arrays;

public final class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionManager permissionHelper;
    public final CharSequence[] items;

    public ImagePickerDialogListener(CharSequence[] items, PermissionManager permissionManager, Activity activity) {
        this.items = items;
        this.permissionHelper = permissionManager;
        this.activity = activity;
    }

    /** The permissions asked, with WRITE_EXTERNAL_STORAGE where the API level uses it (28 and lower, as the manifest declares it). */
    static String[] withStorage(String... others) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return others;
        }
        // For example, on API 28 withStorage("android.permission.CAMERA") gives [CAMERA,
        // WRITE_EXTERNAL_STORAGE], while on API 29 it gives just [CAMERA]. withStorage() with no
        // arguments gives an empty array from API 29 on.
        String[] all = Arrays.copyOf(others, others.length + 1);
        all[others.length] = "android.permission.WRITE_EXTERNAL_STORAGE";
        return all;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // String.equals only matches another String with the same text, so items must be plain
        // Strings; a styled CharSequence with the same text falls through every branch.
        if (this.items[which].equals("Take Photo")) {
            ((PermissionRequester) this.permissionHelper).requestPermissions(this.activity, withStorage("android.permission.CAMERA"), new PermissionCallback() {
                @Override // app.permissions.PermissionCallback
                public final void onGranted() {
                    // Every capture targets the same cache file name, so a new photo replaces the
                    // previous one.
                    File file = new File(ImagePickerDialogListener.this.activity.getCacheDir(), "Image.jpg");
                    Context context = ImagePickerDialogListener.this.activity;
                    // getUriForFile needs a provider declared with authority packageName +
                    // ".fileprovider" whose paths cover the cache directory. Without it, the call
                    // throws IllegalArgumentException.
                    Intent intent = new CameraActivity.IntentBuilder(context)
                            .skipConfirm()
                            .facing(Facing.BACK)
                            .to(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file))
                            .updateMediaStore()
                            .zoomStyle(ZoomStyle.PINCH)
                            // build() checks that the device can take the picture before returning.
                            .build();
                    ImagePickerDialogListener.this.activity.startActivityForResult(intent, EditorController.REQUEST_CAMERA);
                }

                @Override // app.permissions.PermissionCallback
                public final void onDenied() {
                }
            });
        } else if (this.items[which].equals("Choose from Gallery")) {
            ((PermissionRequester) this.permissionHelper).requestPermissions(this.activity, withStorage(), new PermissionCallback() {
                @Override // app.permissions.PermissionCallback
                public final void onGranted() {
                    // ACTION_PICK on the external images collection lets the user pick one image.
                    // Its content Uri comes back in the result intent.
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ImagePickerDialogListener.this.activity.startActivityForResult(intent, EditorController.REQUEST_GALLERY);
                }

                @Override // app.permissions.PermissionCallback
                public final void onDenied() {
                }
            });
        } else if (this.items[which].equals("Cancel")) {
            dialogInterface.dismiss();
        }
    }
}
