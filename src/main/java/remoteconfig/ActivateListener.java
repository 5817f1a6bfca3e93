package remoteconfig;

import android.util.Log;

import ca.c_2;
import ca.g_2;

import com.telsaza.telsaza.AnalyticsApplication;

import wd.b_2;

public final class ActivateListener implements c_2 {
    public final AnalyticsApplication application;

    public final b_2 remoteConfig;

    public ActivateListener(AnalyticsApplication analyticsApplication, b_2 remoteConfig) {
        this.application = analyticsApplication;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void a(g_2 task) {
        AnalyticsApplication.Companion companion = AnalyticsApplication.COMPANION;
        s5.b_2.o(this.application, "this$0");
        s5.b_2.o(this.remoteConfig, "$remoteConfig");
        s5.b_2.o(task, "activated");
        // Only the log message differs here: new activation versus already active.
        if (task.s()) {
            Log.d("FirebaseConfig", " remoteConfig.activate() with current call");
        } else {
            Log.d("FirebaseConfig", " remoteConfig.activate() were already activated.");
        }
        // Runs in both branches, so values are applied even when this activation call activated
        // nothing new.
        this.application.applyRemoteConfig(this.remoteConfig);
    }
}
