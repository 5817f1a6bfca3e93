/*
 * Switch handler on the profile screen that turns app-wide night mode on or off and recreates the
 * activity so the new theme applies.
 */
package app.listeners;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.telsaza.telsaza.activities.ProfileActivity;

public final class ThemeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ProfileActivity activity;

    public ThemeToggleListener(ProfileActivity activity) {

        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final Activity activity = this.activity;

        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // The activity is recreated only when the mode actually changes; for example, checking the
        // switch while already in MODE_NIGHT_YES does nothing.
        if (isChecked) {
            if (nightMode != AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                activity.recreate();
            }
        } else if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            activity.recreate();
        }
    }
}
