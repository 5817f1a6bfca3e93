/*
 * Success callback for a task whose result is a token string. It writes that token, after a
 * "TOKEN: " label, into the admin activity's token view.
 */
package app.listeners;

import android.widget.TextView;

import com.telsaza.telsaza.activities.AdminActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AdminTokenConsumer implements OnSuccessListener<Object> {
    public final AdminActivity activity;

    public AdminTokenConsumer(AdminActivity adminActivity) {
        this.activity = adminActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        AdminActivity adminActivity = this.activity;
        // The cast assumes the task result is a String. Any other type throws ClassCastException.
        String token = (String) result;
        TextView tokenView = adminActivity.tokenView;
        // If the view is not set yet, the token is dropped.
        if (tokenView != null) {
            tokenView.setText("TOKEN: " + token);
        }
    }
}
