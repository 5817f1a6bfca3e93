/*
 * show builds a fresh AppRaterHelper for the activity and asks it to show its dialog; instance and
 * mode are plain public fields with no logic in this class.
 */
package rating;

import android.app.Activity;

/**
 * The shared rating prompt. Screens create the one instance on first use; mode 1 and 2 are the
 * prompt styles that ask after an action, any other value asks nothing.
 */
public final class RatingPrompt {
    public static RatingPrompt instance;
    public long mode = 1L;

    public final void show(Activity activity) {
        AppRaterHelper.Companion.getInstance(activity).show();
    }
}
