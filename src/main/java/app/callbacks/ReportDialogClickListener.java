/*
 * Dialog button handler that dismisses the dialog. If a listener was given, it passes the
 * AlertDialogs login-count text for the activity to the listener's onFailure.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    public final AlertDialogs.StringResultListener listener;
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialogs.StringResultListener resultListener = this.listener;
        Activity currentActivity = this.activity;
        dialog.dismiss();
        if (resultListener != null) {
            // Only the login summary is sent here; no form fields are read.
            resultListener.onFailure(AlertDialogs.getLoginCountInfo(currentActivity));
        }

    }

    public ReportDialogClickListener(AlertDialogs.StringResultListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }
}
