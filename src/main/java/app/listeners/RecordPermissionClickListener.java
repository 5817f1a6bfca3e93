/*
 * On click, refuses to record while the activity's media download has failed, showing a toast
 * instead; otherwise asks the activity's permission helper for RECORD_AUDIO, passing a
 * ConversationRecordCallback for this activity as the success callback.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.ConversationActivity;

import java.util.Objects;

import app.permissions.PermissionRequester;

public final class RecordPermissionClickListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public RecordPermissionClickListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public final void onClick(View view) {
        ConversationActivity conversationActivity = this.activity;
        // While downloadFailed is true, no permission prompt appears at all.
        if (conversationActivity.downloadFailed) {
            Toast.makeText(conversationActivity, conversationActivity.getString(R.string.media_issue), Toast.LENGTH_SHORT).show();
            return;
        }
        PermissionRequester permissionHelper = conversationActivity.permissionHelper;
        ConversationActivity context = conversationActivity.activity;
        ConversationRecordCallback successCallback = new ConversationRecordCallback(conversationActivity);
        // A helper that was never set fails fast here with NullPointerException, before any
        // request is made.
        Objects.requireNonNull(permissionHelper);
        permissionHelper.requestPermissions(context, new String[]{"android.permission.RECORD_AUDIO"}, successCallback);
    }
}
