/*
 * Button handler that replaces its dialog with a second prompt asking for a store rating; agreeing
 * opens the store via OpenStoreListener, and declining sets the dontshowagain flag via
 * DontShowAgainListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RatePromptListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final SharedPreferences.Editor editor;

    public RatePromptListener(Context context, SharedPreferences.Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("How about a rating on Google Play Store, then?");
        // The prompt is not cancelable, so back presses and outside taps cannot close it and one
        // of the two buttons must be chosen.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Ok, sure", new OpenStoreListener(editor, context));
        alertDialog.setNegativeButton("No, thanks", new DontShowAgainListener(editor));
        alertDialog.create().show();
        dialog.cancel();
    }
}
