package app.listeners;

import app.callbacks.AlertDialogs;
import app.profile.ProfileSaveRunnable;
import app.profile.ProfileValidator;
import com.telsaza.telsaza.activities.ProfileActivity;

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
        ProfileValidator presenter = this.activity.presenter;
        if (presenter != null) {
            presenter.executor.execute(new ProfileSaveRunnable(presenter));
        }
    }
}
