/*
 * Reacts to the view model's otpSent value on the OTP entry screen. It always closes the progress
 * dialog, then restarts the fragment's countdown on success or ends it at once on failure.
 */
package login;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.telsaza.telsaza.loginflow.SecondOTPFragment;

import app.callbacks.LoadingDialog;

public final class OtpSentTimerObserver implements Observer {
    public final LoadingDialog dialog;
    public final SecondOTPFragment fragment;
    @Override
    public final void onChanged(Object obj) {
        // The cast and the unboxing in the if expect a non-null Boolean; otpSent starts as false.
        Boolean isOtpSent = (Boolean) obj;
        dialog.dismissProgress();
        if (isOtpSent) {
            CountDownTimer timer = fragment.timer;
            if (timer != null) {
                timer.start();
            }
        } else if (fragment.timer != null) {
            // A failed send makes the resend button ready again, as the countdown's end does.
            fragment.timer.onFinish();
        }
    }

    public OtpSentTimerObserver(LoadingDialog dialog, SecondOTPFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
