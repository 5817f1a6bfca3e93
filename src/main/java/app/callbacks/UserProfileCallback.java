/*
 * Retrofit callback that hands the UserProfile body to the listener and passes null for every
 * failure.
 */
package app.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.telsaza.telsaza.models.UserProfile;
import com.telsaza.telsaza.utils.ServerHit;

public final class UserProfileCallback implements Callback<UserProfile> {
    public final ServerHit.UserProfileCallback callback;

    @Override
    public final void onResponse(Call<UserProfile> call,
                        Response<UserProfile> response) {
        ServerHit.UserProfileCallback listener = this.callback;
        UserProfile profile;
        if (response == null) {
            profile = null;
        } else {
            // body() is null for a non-2xx reply, so an error status also reaches the listener as
            // null.
            profile = response.body();
        }
        listener.onUserProfile(profile);
    }

    public UserProfileCallback(ServerHit.UserProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<UserProfile> call,
                        Throwable t) {
        // A transport failure also gives null, the same value an error status produces.
        this.callback.onUserProfile(null);
    }
}
