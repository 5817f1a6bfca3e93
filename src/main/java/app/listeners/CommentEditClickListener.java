/*
 * Opens a dialog for editing an existing comment, with the text field filled with the comment's
 * current content. Submit is handled by CommentClickListener, which gets the field, the activity,
 * a CommentCallback wrapping this listener, and the dialog. Cancel dismisses the dialog through
 * DismissClickListener. The CommentCallback is how later handlers reach back to the row's page
 * through owner.holder.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.models.CommentModel;
import com.telsaza.telsaza.others.AppRater;
import com.telsaza.telsaza.others.CommentClickListener;
import com.telsaza.telsaza.others.DismissClickListener;

public final class CommentEditClickListener implements View.OnClickListener {
    public CommentEditClickListener(CommentListRenderer holder, CommentModel comment) {
        this.holder = holder;
        this.comment = comment;
    }

    public final CommentListRenderer holder;
    public final CommentModel comment;

    @Override
    public void onClick(View v) {
        Activity activity = holder.page.activity;
        final String initialData = comment.getContent();
        AppRater.RaterCallback callback = new CommentCallback(this);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root layout parameters are ignored and the
        // dialog sizes the view.
        View dialogView = inflater.inflate(R.layout.dialog_comment, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Enter Comment.");
        // Not cancelable, so the dialog closes only through the listeners on its own buttons.
        builder.setCancelable(false);
        builder.setView(dialogView);
        AlertDialog alertDialogDetails = builder.create();
        // These views come from dialogView, which was inflated before the dialog was created, so
        // they can be looked up before show.
        EditText commentET = (EditText) dialogView.findViewById(R.id.etComment);
        commentET.setText(initialData);
        Button submitButton = (Button) dialogView.findViewById(R.id.btnSubmit);
        Button cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);
        submitButton.setOnClickListener(new CommentClickListener(commentET, activity, callback, alertDialogDetails));
        cancelButton.setOnClickListener(new DismissClickListener(alertDialogDetails));
        alertDialogDetails.show();
    }
}
