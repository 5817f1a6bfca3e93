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

        // 2 selects the dark theme, 1 the light one.
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        if (isChecked) {
            if (nightMode != 2) {
                AppCompatDelegate.setDefaultNightMode(2);
                activity.recreate();
            }
        } else if (nightMode == 2) {
            AppCompatDelegate.setDefaultNightMode(1);
            activity.recreate();
        }
    }
}
