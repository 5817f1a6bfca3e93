/*
 * Measures how many pixels of the activity's window are usable. It uses the window-metrics API on
 * Android 11 and later and the older display metrics below that, and returns the result as a
 * (width, height) pair.
 */
package login;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import kotlin.Pair;

public final class WindowSizeUtils {
    // Returns the usable window width and height in pixels, without the system bars on API 30+
    public static final Pair<Integer, Integer> getWindowSize(Activity activity) {
        Pair<Integer, Integer> dims;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets systemWindowInsets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            // Each side's inset is subtracted; for example, bounds of 1080x2400 with a 63 px
            // status bar and a 126 px navigation bar give 1080x2211.
            int width = windowMetrics.getBounds().width() - systemWindowInsets.left - systemWindowInsets.right;
            int height = windowMetrics.getBounds().height() - systemWindowInsets.top - systemWindowInsets.bottom;
            dims = new Pair<>(Integer.valueOf(width), Integer.valueOf(height));
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // This older path does no inset subtraction and returns the display metrics as
            // reported.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            dims = new Pair<>(Integer.valueOf(displayMetrics.widthPixels), Integer.valueOf(displayMetrics.heightPixels));
        }
        return dims;
    }
}
