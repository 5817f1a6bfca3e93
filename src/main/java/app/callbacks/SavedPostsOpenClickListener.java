/*
 * Opens the saved posts screen from a dialog's button and then closes that dialog.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity;

public final class SavedPostsOpenClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;

    public SavedPostsOpenClickListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built on the host activity, not the dialog, and the dialog is dismissed
        // only after startActivity returns.
        activity.startActivity(new Intent(activity, SavedPostsActivity.class));
        dialog.dismiss();
    }
}
