/*
 * Builds and shows the app's modal dialogs through static helpers, and declares the callback
 * interfaces their buttons report to. The custom dialogs inflate a layout and fill in the heading,
 * message and button labels only where text is given. They then attach click listener objects that
 * receive the dialog and, for the info dialog, the caller's DialogActionListener. The confirm
 * dialogs use the AppCompat builder, with default labels from string resources. Each helper shows
 * its dialog only while the activity is neither destroyed nor finishing, and swallows any
 * exception from show, so the caller gets no sign that nothing appeared.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.AdminClearCacheClickListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.MultiActionClickListener;
import app.post.ui.PostSaveClickListener;

import com.telsaza.accounts.R;

public final class AlertDialogs {

    /**
     * Declares no methods, like ProceedListener below; no helper in this class takes it.
     */
    public interface CancelListener {
    }

    /**
     * showInfoDialog, showConfirmDialog and showTitledConfirmDialog hand it to the click listener
     * objects on their buttons; this class never calls it directly.
     */
    public interface DialogActionListener {
        void onNegative();

        void onPositive();
    }

    public interface ProceedListener {
    }

    /**
     * No helper in this class takes or calls it.
     */
    public interface StringResultListener {
        void onFailure(String feedback);

        void onSuccess(String feedback);
    }

    /**
     * Reads two counters from the preferences, each 0 if never stored, into two lines that each
     * start with a space and end with the system line separator. With counts 3 and 0 the result is
     * " Google login count: 3", a newline, " Facebook login count: 0" and a newline.
     */
    public static String getLoginCountInfo(Context context) {
        return new StringBuilder(" Google login count: ")
                .append(PrefsManager.getInstance(context).prefs.getInt("GOOGLE_SIGN_IN_COUNT", 0)).append(System.getProperty("line.separator"))
                .append(" Facebook login count: ").append(PrefsManager.getInstance(context).prefs.getInt("FB_SIGN_IN_COUNT", 0))
                .append(System.getProperty("line.separator")).toString();
    }

    /**
     * Info dialog: positiveLabel is the positive button's label and
     * dismissMessage the negative label. An empty heading or label keeps the text from the layout.
     */
    public static void showInfoDialog(Activity activity, String heading, String message, String positiveLabel, String dismissMessage, DialogActionListener dialogActionListener) {
        // A new Dialog is made on each call and nothing keeps a reference to it, so closing it is
        // left to its listeners and to cancelling.
        Dialog dialog = new Dialog(activity);
        // It must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key closes it without calling dialogActionListener.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_alert_template);
        ImageView closeIcon = (ImageView) dialog.findViewById(R.id.ivCross);
        TextView headingView = (TextView) dialog.findViewById(R.id.tvPostHeading);
        ((ImageView) dialog.findViewById(R.id.ivCheck)).setImageResource(R.drawable.ic_info);
        closeIcon.setOnClickListener(new DialogDismissClickListener(dialog));
        // A null or empty heading leaves the layout's heading text in place, and a missing view is
        // skipped.
        if (headingView != null && !TextUtils.isEmpty(heading)) {
            headingView.setText(heading);
        }
        TextView messageView = (TextView) dialog.findViewById(R.id.tvPostMessage);
        // Unlike the heading, the message is set even when null or empty, which blanks the
        // layout's text.
        if (messageView != null) {
            messageView.setText(message);
        }
        Button negativeButton = (Button) dialog.findViewById(R.id.btnNegative);
        negativeButton.setOnClickListener(new MultiActionClickListener(dialogActionListener, dialog, 2));
        if (!TextUtils.isEmpty(dismissMessage)) {
            negativeButton.setText(dismissMessage);
        }
        Button positiveButton = (Button) dialog.findViewById(R.id.btnPositive);
        positiveButton.setOnClickListener(new PostSaveClickListener(dialogActionListener, activity, dialog, 1));
        if (!TextUtils.isEmpty(positiveLabel)) {
            positiveButton.setText(positiveLabel);
        }
        // If the activity is destroyed or finishing, the dialog is built but never shown. Any
        // exception from show is only printed, and in both cases no listener is called.
        try {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults fill in blank input: with confirmMessage "", okLabel null and cancelLabel "No", the
     * dialog reads "Confirm?" and its buttons show the R.string.ok text and "No".
     */
    public static void showConfirmDialog(Activity activity, String confirmMessage, String okLabel, String cancelLabel, DialogActionListener dialogActionListener) {
        if (TextUtils.isEmpty(okLabel)) {
            okLabel = activity.getString(R.string.ok);
        }
        if (TextUtils.isEmpty(cancelLabel)) {
            cancelLabel = activity.getString(R.string.dismiss);
        }
        String message = TextUtils.isEmpty(confirmMessage) ? "Confirm?" : confirmMessage;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // Not cancelable, so the back key does nothing and only a button ends the dialog;
        // AlertDialog dismisses itself after either button's listener runs.
        builder.setCancelable(false);
        // Each button gets its own listener object wrapping the same dialogActionListener.
        DialogOkClickListener listener = new DialogOkClickListener(dialogActionListener);
        builder.setPositiveButton(okLabel, listener);
        DialogCancelClickListener dialogCancelListener = new DialogCancelClickListener(dialogActionListener);
        builder.setNegativeButton(cancelLabel, dialogCancelListener);
        Dialog dialog = builder.create();
        try {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showConfirmDialog with a title above the message.
     */
    public static void showTitledConfirmDialog(Activity activity, String title, String confirmMessage, String okLabel, String cancelLabel, DialogActionListener dialogActionListener) {
        // Same defaults and flow as showConfirmDialog; the title is passed as given, with no
        // default.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(TextUtils.isEmpty(confirmMessage) ? "Confirm?" : confirmMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(TextUtils.isEmpty(okLabel) ? activity.getString(R.string.ok) : okLabel, new DialogOkClickListener(dialogActionListener));
        builder.setNegativeButton(TextUtils.isEmpty(cancelLabel) ? activity.getString(R.string.dismiss) : cancelLabel, new DialogCancelClickListener(dialogActionListener));
        Dialog dialog = builder.create();
        try {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * topicId and postId go to both share handlers, but ShareChooserClickListener takes
     * them after the activity while WhatsAppShareClickListener takes them first.
     */
    public static void showSavedPostDialog(Activity activity, String heading, String message, String positiveLabel, String dismissMessage, int topicId, int postId) {
        // Reports nothing back to the caller. The close icon and negative button only dismiss, the
        // positive button gets the activity and dialog, and the two share icons get topicId and
        // postId.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // This layout differs from showInfoDialog's and must also hold the WhatsApp and Facebook
        // icons looked up below.
        dialog.setContentView(R.layout.custom_alert_saved_post_only);
        ImageView closeIcon = (ImageView) dialog.findViewById(R.id.ivCross);
        ImageView facebookIcon = (ImageView) dialog.findViewById(R.id.ivFacebook);
        closeIcon.setOnClickListener(new DismissClickListener(dialog));
        ((ImageView) dialog.findViewById(R.id.ivWhatsapp)).setOnClickListener(new WhatsAppShareClickListener(topicId, postId, activity));
        facebookIcon.setOnClickListener(new ShareChooserClickListener(activity, topicId, postId));
        TextView headingView = (TextView) dialog.findViewById(R.id.tvPostHeading);
        TextView messageView = (TextView) dialog.findViewById(R.id.tvPostMessage);
        ((ImageView) dialog.findViewById(R.id.ivCheck)).setImageResource(R.drawable.ic_check);
        if (headingView != null && !TextUtils.isEmpty(heading)) {
            headingView.setText(heading);
        }
        if (messageView != null) {
            messageView.setText(message);
        }
        Button negativeButton = (Button) dialog.findViewById(R.id.btnNegative);
        negativeButton.setOnClickListener(new DismissClickListener(dialog));
        if (!TextUtils.isEmpty(dismissMessage)) {
            negativeButton.setText(dismissMessage);
        }
        Button positiveButton = (Button) dialog.findViewById(R.id.btnPositive);
        positiveButton.setOnClickListener(new SavedPostsOpenClickListener(activity, dialog));
        if (!TextUtils.isEmpty(positiveLabel)) {
            positiveButton.setText(positiveLabel);
        }
        try {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * html is parsed as HTML, so markup renders instead of appearing as text. The cross icon and
     * cancelling are the only ways to close this dialog.
     */
    public static void showPrivacyDialog(Activity activity, String html) {
        // Only the message view is filled here; there are no buttons to wire and no heading to
        // set.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_alert_template_privacy_terms);
        ((ImageView) dialog.findViewById(R.id.ivCross)).setOnClickListener(new AdminClearCacheClickListener(dialog, 1));
        TextView messageView = (TextView) dialog.findViewById(R.id.tvPostMessage);
        if (messageView != null) {
            messageView.setText(Html.fromHtml(html));
        }
        try {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
