/*
 * Sends the user back from the OTP screen to the number entry screen. It carries the country code,
 * number and flag index captured when the listener was built, so the first screen can refill its
 * fields.
 */
package login;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.loginflow.SecondOTPFragment;

public final class SecondOtpNavigationListener implements View.OnClickListener {
    public final SecondOTPFragment fragment;
    public final String countryCode;
    public final String mobileNumber;
    public final int flagIndex;
    @Override
    public final void onClick(View view) {
        // Go back to the number entry screen with the current values
        NavController controller = NavHostFragment.findNavController(fragment);
        // Clears the "sent" state first, or the number screen would see it and come straight back.
        fragment.getViewModel().otpSent.setValue(false);
        // The keys match the ones used when navigating forward to the OTP screen.
        Bundle bundle = new Bundle();
        bundle.putString("key_country_code", countryCode);
        bundle.putString("key_mobile_number", mobileNumber);
        bundle.putInt("key_flag_index", flagIndex);
        // Popping up to FirstFragment inclusively replaces any existing copy of it in the back
        // stack instead of stacking another, as the forward navigation does for SecondFragment.
        controller.navigate(R.id.FirstFragment, bundle, new NavOptions.Builder().setPopUpTo(R.id.FirstFragment, true).build());
    }

    public SecondOtpNavigationListener(SecondOTPFragment fragment, String countryCode, String mobileNumber, int flagIndex) {
        this.fragment = fragment;
        this.countryCode = countryCode;
        this.mobileNumber = mobileNumber;
        this.flagIndex = flagIndex;
    }
}
