/*
 * Callbacks a presenter makes on the profile screen: input checks, the three load outcomes and
 * confirmation of an update.
 */
package contracts;

import com.telsaza.telsaza.models.UserProfile;

/**
 * The profile screen as its presenter sees it.
 */
public interface ProfileView {
    void validateEmail(String email);

    void showPhoneError(String phone);

    void onProfileUpdated();

    void onNoProfile();

    void onProfileError();

    void onProfileLoaded(UserProfile profile);
}
