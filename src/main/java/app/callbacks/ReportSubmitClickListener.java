/*
 * Dialog submit handler that turns a report form into one block of text for the result listener.
 * After dismissing the dialog it numbers each checked reason box in order. It adds the email/phone
 * and detail fields when they are not empty, appends the login-count summary from AlertDialogs,
 * and passes the whole string to onSuccess. With a null listener it only dismisses.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

public final class ReportSubmitClickListener implements DialogInterface.OnClickListener {
    public final AlertDialogs.StringResultListener listener;
    public final CheckBox reason1CheckBox;
    public final CheckBox reason2CheckBox;
    public final CheckBox reason3CheckBox;
    public final CheckBox reason4CheckBox;
    public final CheckBox reason5CheckBox;
    public final CheckBox reason6CheckBox;
    public final EditText emailField;
    public final EditText detailsField;
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialogs.StringResultListener resultListener = this.listener;
        CheckBox box1 = this.reason1CheckBox;
        CheckBox box2 = this.reason2CheckBox;
        CheckBox box3 = this.reason3CheckBox;
        CheckBox box4 = this.reason4CheckBox;
        CheckBox box5 = this.reason5CheckBox;
        CheckBox box6 = this.reason6CheckBox;
        EditText emailText = this.emailField;
        EditText detailsText = this.detailsField;
        Activity currentActivity = this.activity;
        dialog.dismiss();
        if (resultListener != null) {
            // count holds how many reasons are already written, so the labels stay consecutive.
            // Example: with only boxes 2 and 5 checked, labelled "Spam" and "Abuse", the text is "
            // Reason1: Spam" then " Reason2: Abuse", each ending in the platform line separator.
            int count = 0;
            String reasonString = "";
            String name;
            if (box1.isChecked()) {
                name = box1.getText().toString();
                // Assigns instead of appending, because nothing has been written yet.
                reasonString = " Reason" + (count + 1) + ": " + name + System.getProperty("line.separator");
                ++count;
            }

            if (box2.isChecked()) {
                name = box2.getText().toString();
                reasonString = reasonString + " Reason" + (count + 1) + ": "
                        + name + System.getProperty("line.separator");
                ++count;
            }

            if (box3.isChecked()) {
                name = box3.getText().toString();
                reasonString = reasonString + " Reason" + (count + 1) + ": "
                        + name + System.getProperty("line.separator");
                ++count;
            }

            if (box4.isChecked()) {
                name = box4.getText().toString();
                reasonString = reasonString + " Reason" + (count + 1) + ": "
                        + name + System.getProperty("line.separator");
                ++count;
            }

            if (box5.isChecked()) {
                name = box5.getText().toString();
                reasonString = reasonString + " Reason" + (count + 1) + ": "
                        + name + System.getProperty("line.separator");
                ++count;
            }

            if (box6.isChecked()) {
                // This is the last box, so count is not increased; no later reason needs a number.
                name = box6.getText().toString();
                reasonString = reasonString + " Reason" + (count + 1) + ": "
                        + name + System.getProperty("line.separator");
            }

            // Empty text skips this line. Text of only spaces is not empty and is kept.
            if (!TextUtils.isEmpty(emailText.getText().toString())) {
                reasonString = reasonString + " Email/Phone: "
                        + emailText.getText().toString() + System.getProperty("line.separator");
            }

            // The same rule applies to the details field.
            if (!TextUtils.isEmpty(detailsText.getText().toString())) {
                reasonString = reasonString + " Detailed Reason: "
                        + detailsText.getText().toString() + System.getProperty("line.separator");
            }

            // The summary comes last. With nothing checked or typed, it is the whole result.
            String summary = AlertDialogs.getLoginCountInfo(currentActivity);
            resultListener.onSuccess(reasonString + summary);
        }

    }

    /**
     * All nine views and the activity must be non-null when a listener is given, since onClick
     * reads them without checks.
     */
    public ReportSubmitClickListener(AlertDialogs.StringResultListener listener, CheckBox reason1CheckBox,
                                     CheckBox reason2CheckBox, CheckBox reason3CheckBox, CheckBox reason4CheckBox,
                                     CheckBox reason5CheckBox, CheckBox reason6CheckBox,
                                     EditText emailField, EditText detailsField, Activity activity) {
        this.listener = listener;
        this.reason1CheckBox = reason1CheckBox;
        this.reason2CheckBox = reason2CheckBox;
        this.reason3CheckBox = reason3CheckBox;
        this.reason4CheckBox = reason4CheckBox;
        this.reason5CheckBox = reason5CheckBox;
        this.reason6CheckBox = reason6CheckBox;
        this.emailField = emailField;
        this.detailsField = detailsField;
        this.activity = activity;
    }
}
