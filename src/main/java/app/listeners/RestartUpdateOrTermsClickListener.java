/*
 * Routes a click by type to one of two targets, so type must match the target's class or the cast
 * throws ClassCastException. Type 0 asks the NavigationActivity's appUpdateManager, when it is
 * set, to complete an update that Play Core has already downloaded, which restarts the app. Any
 * other type opens the terms-of-service page from a SecondOTPFragment.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.telsaza.telsaza.loginflow.SecondOTPFragment;

public final class RestartUpdateOrTermsClickListener implements View.OnClickListener {


    public final int type;

    public final Object target;


    public RestartUpdateOrTermsClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            case 0:

                NavigationActivity navigationActivity = (NavigationActivity) this.target;
                AppUpdateManager updateManager = navigationActivity.appUpdateManager;
                if (updateManager != null) {
                    updateManager.completeUpdate();
                    return;
                }
                return;
            default:


                Fragment fragment = (SecondOTPFragment) this.target;


                // Exceptions such as ActivityNotFoundException, raised when no app handles the
                // link, are printed and the click is dropped.
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.study.example/terms-service/")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

        }

    }
}
