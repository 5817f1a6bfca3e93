/*
 * Button handler that, given an editor, sets the dontshowagain flag and opens a non-cancelable
 * prompt offering to send feedback by email, then dismisses its own dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RatingFeedbackListener implements DialogInterface.OnClickListener {

    public final SharedPreferences.Editor editor;
    public final Context context;

    public RatingFeedbackListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With a null editor, neither the flag nor the feedback prompt happens; the dialog is only
        // dismissed.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage("Would you mind giving us some feedback?");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Ok, sure", new FeedbackEmailListener(context));
            // Declining just closes the prompt through DismissListener.
            alertDialog.setNegativeButton("No, thanks", new DismissListener());
            alertDialog.create().show();
        }

        dialog.dismiss();
    }
}
