/*
 * Writes a bitmap as a PNG file in the app's private internal storage, logging and printing
 * failures instead of throwing them.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapFileSaver {

    public static void saveBitmap(Context context, Bitmap bmp, String name) {
        try {
            // Mode 0 is private mode, so an existing file of this name is overwritten; the quality
            // 100 below is ignored for lossless PNG.
            FileOutputStream outputStream = context.openFileOutput(name, 0);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (FileNotFoundException e) {
            Log.d("error", "file not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("error", "io exception");
            e.printStackTrace();
        }
    }
}
