/*
 * Wraps one ProgressDialog at a time: showProgress creates and shows it, and dismissProgress hides
 * it.
 */
package app.callbacks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

public final class LoadingDialog {
    /**
     * Holds only the most recently created dialog.
     */
    public ProgressDialog progressDialog;

    /**
     * Does nothing if no dialog was created or it is not showing; exceptions, such as from a
     * window that is already gone, are printed.
     */
    public final void dismissProgress() {
        try {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    return;
                }
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new non-cancelable dialog and replaces the field, so a dialog still
     * showing from an earlier call can no longer be dismissed here. A blank title or message falls
     * back to "Please wait" or "Loading...".
     */
    public final void showProgress(Activity activity, String title, String message) {
        // A null or finishing activity shows nothing and leaves the field unchanged.
        if ((activity == null || activity.isFinishing()) ? false : true) {
            this.progressDialog = new ProgressDialog(activity);
            if (TextUtils.isEmpty(title)) {
                title = "Please wait";
            }
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.setTitle(title);
            }
            ProgressDialog progressDialog2 = this.progressDialog;
            if (progressDialog2 != null) {
                progressDialog2.setMessage(TextUtils.isEmpty(message) ? "Loading..." : message);
            }
            ProgressDialog progressDialog3 = this.progressDialog;
            if (progressDialog3 != null) {
                progressDialog3.setCancelable(false);
            }
            ProgressDialog progressDialog4 = this.progressDialog;
            if (progressDialog4 == null) {
                return;
            }
            progressDialog4.show();
        }
    }
}
