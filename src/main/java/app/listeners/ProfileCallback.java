/*
 * Dialog action handler for the profile screen. The positive action does nothing; the negative
 * action asks the presenter's loader to run a save through a ProfileSaveRunnable.
 */
package app.listeners;

import app.callbacks.AlertDialogs;
import com.telsaza.telsaza.activities.ProfileActivity;

import presenter.ProfileSaveRunnable;
import presenter.ProfilePresenter;

public final class ProfileCallback implements AlertDialogs.DialogActionListener {

    public final ProfileActivity activity;

    public ProfileCallback(ProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onPositive() {
    }


    @Override
    public final void onNegative() {
        ProfilePresenter presenter = this.activity.presenter;
        // Skipped when the activity has no presenter.
        if (presenter != null) {
            presenter.loader.onSaveRequested(new ProfileSaveRunnable(presenter));
        }
    }
}
