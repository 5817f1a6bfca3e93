/*
 * Button handler that opens a chooser of email apps with a feedback message already filled in, its
 * subject built from AppRater.appName and its body carrying the app version line.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telsaza.telsaza.others.AppRater;

public final class FeedbackEmailListener implements DialogInterface.OnClickListener {
    public final Context context;

    public FeedbackEmailListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@feedback.example", null));

        String name = AppRater.appName;
        String subject = new StringBuilder("Feedback for ").append(name).toString();
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "-- Version: v6.2.233");

        context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }
}
