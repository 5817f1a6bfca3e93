package login;

import android.view.View;

import com.telsaza.telsaza.loginflow.FirstOTPFragment;

import app.callbacks.LoadingDialog;

/**
 * Forwards a tap to the fragment's requestOtp along with the loading dialog this listener was built
 * with.
 */
public final class FirstOtpDialogClickListener implements View.OnClickListener {
    public final FirstOTPFragment fragment;
    public final LoadingDialog dialog;
    @Override
    public final void onClick(View view) {
        fragment.requestOtp(dialog);
    }

    public FirstOtpDialogClickListener(FirstOTPFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
