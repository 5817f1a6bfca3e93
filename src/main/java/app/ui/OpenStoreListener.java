/*
 * Button handler that sets the dontshowagain flag when an editor is given, then opens this app's
 * store page through a market URI and cancels the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class OpenStoreListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Context context;

    public OpenStoreListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(context.getPackageName()).toString())));
        dialog.cancel();
    }
}
