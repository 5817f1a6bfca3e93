package app.listeners;

import com.google.android.play.core.install.InstallState;

public final class InstallStateListener implements nb.a_2 {

    public final NavigationActivity activity;

    public InstallStateListener(NavigationActivity activity) {

        this.activity = activity;
    }


    @Override
    public final void a(Object obj) {

        final NavigationActivity activity = this.activity;
        final InstallState installState = (InstallState) obj;

        if (installState.c() == 11) {
            activity.showUpdateSnackbar();
        }
    }
}
