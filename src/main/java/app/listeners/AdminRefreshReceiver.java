/*
 * Broadcast receiver bound to one AdminActivity. Each broadcast it gets, whatever the intent
 * holds, makes that activity show its last notification again.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telsaza.telsaza.activities.AdminActivity;

public final class AdminRefreshReceiver extends BroadcastReceiver {
    public final AdminActivity activity;

    public AdminRefreshReceiver(AdminActivity adminActivity) {
        this.activity = adminActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        AdminActivity adminActivity = this.activity;
        // The context and intent are ignored. The arrival of a broadcast is the only trigger.
        adminActivity.showLastNotification();
    }
}
