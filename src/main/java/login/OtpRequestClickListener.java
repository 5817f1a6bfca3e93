/*
 * Handles a tap on the resend control. It detaches its own click handling, asks the view model for
 * a new OTP for the stored number, then shows a progress dialog.
 */
package login;

import android.view.View;

import com.telsaza.telsaza.loginflow.SecondOTPFragment;

import app.callbacks.LoadingDialog;
import databinding.SecondOtpBinding;

public final class OtpRequestClickListener implements View.OnClickListener {
    public final SecondOTPFragment fragment;
    public final String mobileNumber;
    public final String countryCode;
    public final LoadingDialog dialog;
    @Override
    public final void onClick(View view) {
        SecondOtpBinding binding = fragment.binding;
        // A null binding only skips the detaching step; the request still goes out.
        if (binding != null) {
            View resendButton = binding.resendButton;
            if (resendButton != null) {
                // Ignore further taps while the OTP is being requested
                resendButton.setOnClickListener(null);
            }
        }
        // The dialog stays open after this call returns; whoever observes otpSent is left to
        // dismiss it.
        fragment.getViewModel().requestOtp(mobileNumber, countryCode);
        dialog.showProgress(fragment.getActivity(), "Fetching otp", "Please wait...");
    }

    public OtpRequestClickListener(SecondOTPFragment fragment, String mobileNumber, String countryCode, LoadingDialog dialog) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
        this.dialog = dialog;
    }
}
