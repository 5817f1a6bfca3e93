package app.callbacks;

import com.telsaza.telsaza.models.UserProfile;
import com.telsaza.telsaza.utils.ServerHit;

/**
 * Calls onUserProfile exactly once per call, with null for a null response.
 */
public final class UserProfileCallback implements qi.d_2<UserProfile> {
    public final ServerHit.UserProfileListener callback;

    @Override
    public final void b(qi.b_2<UserProfile> call,
                        qi.u_2<UserProfile> response) {
        ServerHit.UserProfileListener listener = this.callback;
        UserProfile profile;
        if (response == null) {
            profile = null;
        } else {
            profile = (UserProfile) response.b;
        }
        listener.onUserProfile(profile);
    }

    public UserProfileCallback(ServerHit.UserProfileListener callback) {
        this.callback = callback;
    }

    @Override
    public final void a(qi.b_2<UserProfile> call,
                        Throwable t) {
        // A failure is reported the same way as a null response, so the listener cannot tell them
        // apart.
        this.callback.onUserProfile(null);
    }
}
