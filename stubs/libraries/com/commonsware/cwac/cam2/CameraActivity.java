// Stand-in for cwac-cam2's CameraActivity (com.commonsware.cwac:cam2).
// This is not that library's code: a small replacement with only the members this app calls.
// The library's own camera screen is not rebuilt: IntentBuilder builds a
// MediaStore.ACTION_IMAGE_CAPTURE intent, so the system camera app takes the picture (written to
// the `to(..)` Uri through EXTRA_OUTPUT) and returns RESULT_OK. A FRONT facing is passed as the
// front-camera extras camera apps commonly read; skipConfirm, updateMediaStore and zoomStyle are
// left to the camera app and so have no effect. build() makes no device check of its own.
// Note: a file:// output Uri may be refused by Android 7+ for another app; a content:// Uri
// (e.g. from a FileProvider) is what the system camera can write to there.
package com.commonsware.cwac.cam2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class CameraActivity {
    private CameraActivity() {
    }

    public static class IntentBuilder {
        private Uri output;
        private Facing facing = Facing.BACK;

        /** The context is not needed to ask the system camera app. */
        public IntentBuilder(Context context) {
        }

        public IntentBuilder skipConfirm() {
            return this;
        }

        public IntentBuilder facing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public IntentBuilder to(Uri output) {
            this.output = output;
            return this;
        }

        public IntentBuilder updateMediaStore() {
            return this;
        }

        public IntentBuilder zoomStyle(ZoomStyle zoomStyle) {
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (output != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (facing.isFront()) {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            }
            return intent;
        }
    }
}
