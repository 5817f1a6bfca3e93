package login;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.loginflow.FirstOTPFragment;

import app.callbacks.LoadingDialog;

/**
 * Reacts to the result of an OTP request made from the first screen.
 */
public final class FirstOtpSentObserver implements Observer {
    public final LoadingDialog dialog;
    public final FirstOTPFragment fragment;
    @Override
    public final void onChanged(Object obj) {
        Boolean isOtpSent = (Boolean) obj;
        // Dismissed for either result, so a failed request also closes the dialog.
        dialog.dismissProgress();
        if (isOtpSent) {
            // Move on to the OTP entry screen, passing the entered number along
            NavController controller = NavHostFragment.findNavController(fragment);
            Bundle bundle = new Bundle();
            // These keys must match the ones the second screen reads back.
            bundle.putString("key_country_code", fragment.getViewModel().countryCode);
            bundle.putString("key_mobile_number", fragment.getViewModel().mobileNumber);
            bundle.putInt("key_flag_index", fragment.getViewModel().selectedFlagIndex);
            // Pops back to and including any existing SecondFragment entry, so repeated sends do
            // not stack copies.
            controller.navigate(R.id.SecondFragment, bundle, new NavOptions.Builder().setPopUpTo(R.id.SecondFragment, true).build());
        }
    }

    public FirstOtpSentObserver(LoadingDialog dialog, FirstOTPFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
