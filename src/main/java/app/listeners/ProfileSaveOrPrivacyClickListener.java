/*
 * Click handler for two screens, picked by mode: mode 0 saves the profile form of a
 * ProfileActivity, and any other mode opens the privacy policy page from a SecondOTPFragment. To
 * save, it builds a UserProfile from the stored user id and API key plus the trimmed email and
 * phone boxes. It checks them in a fixed order and reports the first failure through the
 * presenter's view. If a valid form's email differs from the stored one, a confirmation dialog is
 * shown and the method stops. Otherwise the save is handed to the presenter's loader as a
 * runnable.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.callbacks.AlertDialogs;
import app.callbacks.PrefsManager;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.ProfileActivity;
import com.telsaza.telsaza.loginflow.SecondOTPFragment;
import com.telsaza.telsaza.models.UserProfile;
import java.util.Objects;

import presenter.ProfileSaveRunnable;
import presenter.ProfilePresenter;

public final class ProfileSaveOrPrivacyClickListener implements View.OnClickListener {
    /**
     * The target must match the mode: a ProfileActivity for 0 and a SecondOTPFragment otherwise,
     * or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ProfileSaveOrPrivacyClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ProfileActivity activity = (ProfileActivity) this.target;
                UserProfile profile = new UserProfile();
                PrefsManager prefsManager = PrefsManager.getInstance(activity);
                profile.setUserId(prefsManager.getUserId());
                profile.setToken(prefsManager.getSocialLoginApiKey());
                EditText emailInput = activity.emailBox;
                // A missing box gives String.valueOf(null), which is "null". That text fails the
                // email pattern, since it has no @, and as a phone it is 4 characters, too short.
                profile.setEmail(String.valueOf(emailInput == null ? null : emailInput.getText()).trim());
                EditText phoneInput = activity.phoneBox;
                profile.setMobileNo(String.valueOf(phoneInput == null ? null : phoneInput.getText()).trim());
                ProfilePresenter presenter = activity.presenter;
                boolean valid;
                if (presenter != null) {
                    String email = profile.getEmail();
                    String phone = profile.getMobileNo();
                    if (email == null || email.trim().length() < 1 || email.contains("+")) {
                        presenter.view.validateEmail(email);
                        valid = false;
                    } else if (phone == null || phone.length() < 10 || phone.length() > 15) {
                        presenter.view.showPhoneError(phone);
                        valid = false;
                    } else if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                        presenter.view.validateEmail(email);
                        valid = false;
                    } else {
                        valid = true;
                    }
                } else {
                    // Without a presenter nothing is validated or saved, and no error is shown.
                    valid = false;
                }
                if (valid) {
                    // Ask before replacing an email that was already set
                    if (!TextUtils.isEmpty(activity.emailText)) {
                        EditText currentEmailInput = activity.emailBox;
                        String currentEmail = String.valueOf(currentEmailInput == null ? null : currentEmailInput.getText()).trim();
                        if (!TextUtils.isEmpty(currentEmail)) {
                            EditText changedEmailInput = activity.emailBox;
                            String changedEmail = String.valueOf(changedEmailInput != null ? changedEmailInput.getText() : null).trim();
                            // The trimmed box text is compared with the stored emailText. A match
                            // skips the dialog and goes on to save.
                            if (!Objects.equals(changedEmail, activity.emailText)) {
                                AlertDialogs.showTitledConfirmDialog(activity, activity.getString(R.string.email_change),
                                        activity.getString(R.string.change_email_msg),
                                        activity.getString(R.string.yes), activity.getString(R.string.no),
                                        new ProfileCallback(activity));
                                // Returning here leaves the next step to the ProfileCallback given
                                // to the dialog, so this listener does not save in that case.
                                return;
                            }
                        }
                    }
                    ProfilePresenter savePresenter = activity.presenter;
                    if (savePresenter != null) {
                        // The save is passed to the loader's onSaveRequested as a
                        // ProfileSaveRunnable wrapping the same presenter. When it runs is up to
                        // the loader.
                        savePresenter.loader.onSaveRequested(new ProfileSaveRunnable(savePresenter));
                    }
                }
                return;
            }
            default: {
                Fragment fragment = (SecondOTPFragment) this.target;
                // A failure to start the browser, such as no app handling the VIEW intent, is
                // caught and only printed, so the tap then has no visible effect.
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.learnsite.example/privacy-policy/")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
