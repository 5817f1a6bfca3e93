/*
 * Watches the progress of an in-app update install. Once the update has finished downloading, it
 * asks the navigation activity to show its update snackbar; every other install status is ignored.
 */
package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public final class InstallStateListener implements InstallStateUpdatedListener {

    public final NavigationActivity activity;

    public InstallStateListener(NavigationActivity activity) {

        this.activity = activity;
    }


    @Override
    public final void onStateUpdate(InstallState installState) {

        final NavigationActivity activity = this.activity;

        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
