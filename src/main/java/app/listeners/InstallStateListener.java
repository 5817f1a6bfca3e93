package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {

    public final NavigationActivity activity;

    public InstallStateListener(NavigationActivity activity) {

        this.activity = activity;
    }


    @Override
    public final void onStateUpdate(InstallState obj) {

        final NavigationActivity activity = this.activity;
        final InstallState installState = obj;

        if (installState.installStatus() == 11) {
            activity.showUpdateSnackbar();
        }
    }
}
