/*
 * Click handler on the profile screen that opens the payment landing activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telsaza.telsaza.activities.PaymentLandingActivity;
import com.telsaza.telsaza.activities.ProfileActivity;

public final class ProfileUpgradeClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileUpgradeClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileActivity this$0 = this.activity;
        // The application context only supplies the package for the explicit component. The
        // profile activity itself starts it, so the new screen joins that activity's task.
        this$0.startActivity(new Intent(this$0.getApplicationContext(), (Class<?>) PaymentLandingActivity.class));
    }
}
