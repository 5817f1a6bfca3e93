/*
 * Clears the stored last-notification text and updates the admin screen's label to match.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.callbacks.PrefsManager;

import com.telsaza.telsaza.activities.AdminActivity;

public final class AdminClearNotificationClickListener implements View.OnClickListener {
    public final AdminActivity activity;

    public AdminClearNotificationClickListener(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = PrefsManager.getInstance(activity).prefs.edit();
        // An empty string is stored rather than removing the key. apply writes to disk in the
        // background, but later reads through the same preferences see the new value at once.
        editor.putString("LAST_NOTIFICATION", "");
        editor.apply();
        // The label may be absent; in that case only the stored value changes.
        if (activity.lastNotificationView != null) {
            activity.lastNotificationView.setText("No last notification found.");
        }
    }
}
