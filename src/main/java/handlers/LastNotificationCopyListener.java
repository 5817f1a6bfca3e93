/*
 * On each click, reads the stored notification text from the PrefsManager preferences, puts it on
 * the system clipboard under the label "Last notification", then shows a short toast.
 */
package handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.telsaza.telsaza.activities.AdminActivity;

import app.callbacks.PrefsManager;

/**
 * Copies the last stored push message ("LAST_NOTIFICATION") of the admin screen to the clipboard.
 */
public final class LastNotificationCopyListener implements View.OnClickListener {
    public final AdminActivity activity;
    public final int kind;

    public LastNotificationCopyListener(AdminActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The stored value is read fresh on every click; the default is null when nothing is
        // stored under the key.
        String lastNotification = PrefsManager.getInstance(activity).prefs.getString("LAST_NOTIFICATION", null);
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Last notification", lastNotification));
        Toast.makeText(activity.getApplicationContext(), "Last notification copied to clipboard.", Toast.LENGTH_SHORT).show();
    }
}
