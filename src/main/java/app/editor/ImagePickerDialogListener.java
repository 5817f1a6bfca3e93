package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.permissions.PermissionCallback;
import app.permissions.PermissionManager;
import app.permissions.PermissionRequester;

import com.commonsware.cwac.cam2.CameraActivity;
import com.commonsware.cwac.cam2.Facing;
import com.commonsware.cwac.cam2.ZoomStyle;

import java.io.File;

public final class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionManager callback;
    public final CharSequence[] items;

    public ImagePickerDialogListener(CharSequence[] charSequenceArr, PermissionManager permissionManager, Activity activity) {
        this.items = charSequenceArr;
        this.callback = permissionManager;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Choices are matched by their displayed label, so renaming a dialog item changes which
        // branch runs. An unmatched label does nothing.
        if (this.items[i].equals("Take Photo")) {
            ((PermissionRequester) this.callback).requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new PermissionCallback() {
                @Override // app.permissions.PermissionCallback
                public final void onGranted() {
                    // Every capture writes to the same cache file, so each one replaces the
                    // previous image.
                    File file = new File(ImagePickerDialogListener.this.activity.getCacheDir(), "Image.jpg");
                    Context context = ImagePickerDialogListener.this.activity;
                    Intent intent = new CameraActivity.IntentBuilder(context)
                            .skipConfirm()
                            .facing(Facing.BACK)
                            .to(Uri.fromFile(file))
                            .updateMediaStore()
                            .zoomStyle(ZoomStyle.PINCH)
                            // build() checks that the device can take the picture before returning.
                            .build();
                    // Request code 1 marks camera results; gallery picks use 2.
                    ImagePickerDialogListener.this.activity.startActivityForResult(intent, 1);
                }

                // Denial is ignored and gives the user no feedback.
                @Override // app.permissions.PermissionCallback
                public final void onDenied() {
                }
            });
        } else if (this.items[i].equals("Choose from Gallery")) {
            ((PermissionRequester) this.callback).requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
                @Override // app.permissions.PermissionCallback
                public final void onGranted() {
                    // Only storage permission is requested here, because picking from the gallery
                    // needs no camera.
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ImagePickerDialogListener.this.activity.startActivityForResult(intent, 2);
                }

                @Override // app.permissions.PermissionCallback
                public final void onDenied() {
                }
            });
        } else if (this.items[i].equals("Cancel")) {
            // Only Cancel dismisses explicitly.
            dialogInterface.dismiss();
        }
    }
}
