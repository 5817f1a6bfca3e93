/*
 * Holds everything verifyOtp needs and hands it over on a tap, so verification uses the number and
 * dialog captured when the listener was built rather than values read at tap time.
 */
package login;

import android.view.View;

import com.telsaza.telsaza.loginflow.SecondOTPFragment;

import app.callbacks.LoadingDialog;
import databinding.SecondOtpBinding;

public final class OtpSendClickListener implements View.OnClickListener {
    /**
     * All fields are final and set once in the constructor, so a changed number needs a new
     * listener.
     */
    public final SecondOTPFragment fragment;
    public final SecondOtpBinding binding;
    public final String mobileNumber;
    public final String countryCode;
    public final LoadingDialog dialog;
    @Override
    public final void onClick(View view) {
        // The number and country code are passed in that order.
        fragment.verifyOtp(binding, mobileNumber, countryCode, dialog);
    }

    public OtpSendClickListener(SecondOTPFragment fragment, SecondOtpBinding binding, String mobileNumber, String countryCode, LoadingDialog dialog) {
        this.fragment = fragment;
        this.binding = binding;
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
        this.dialog = dialog;
    }
}
