/*
 * Asks Firebase Messaging for this device's token and passes it to ClipboardCopyCallback when the
 * task succeeds.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telsaza.telsaza.activities.AdminActivity;

public final class AdminFcmTokenClickListener implements View.OnClickListener {
    public final AdminActivity activity;

    public AdminFcmTokenClickListener(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity-scoped listener is removed when the activity stops. No failure listener is
        // set, so a failed lookup does nothing visible.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new ClipboardCopyCallback(activity));
    }
}
