/*
 * Receives a loaded user profile: a non-null one is kept in the static BaseActivity.userProfile
 * and persisted through PrefsManager, and the host's header is refreshed in either case.
 */
package app.ui;

import com.telsaza.telsaza.models.UserProfile;
import com.telsaza.telsaza.others.NavHeaderBinder;
import com.telsaza.telsaza.utils.ServerHit;

import app.callbacks.PrefsManager;
import app.listeners.BaseActivity;

public final class ProfileLoadedCallback implements ServerHit.UserProfileCallback {
    public final NavHeaderBinder host;

    public ProfileLoadedCallback(NavHeaderBinder host) {
        this.host = host;
    }

    @Override
    public final void onUserProfile(UserProfile userProfile) {
        if (userProfile != null) {
            // The field is static, so any code reading BaseActivity.userProfile sees this latest
            // profile.
            BaseActivity.userProfile = userProfile;

            PrefsManager.saveUserProfile(host.activity, userProfile);
        }
        // The drawer header is drawn again from the saved data.
        host.refreshHeader();
    }
}
