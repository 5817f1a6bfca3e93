package remoteconfig;

import android.util.Log;

import ca.c_2;
import ca.g_2;

import com.telsaza.telsaza.AnalyticsApplication;

import wd.b_2;

public final class FetchListener implements c_2 {
    public final b_2 remoteConfig;

    public final AnalyticsApplication application;

    public FetchListener(b_2 remoteConfig, AnalyticsApplication analyticsApplication) {
        this.remoteConfig = remoteConfig;
        this.application = analyticsApplication;
    }

    @Override
    public final void a(g_2 task) {
        AnalyticsApplication.Companion companion = AnalyticsApplication.COMPANION;
        s5.b_2.o(this.remoteConfig, "$remoteConfig");
        s5.b_2.o(this.application, "this$0");
        s5.b_2.o(task, "it");
        Log.d("FirebaseConfig", s5.b_2.X("remoteConfig.fetch() was successful: ", Boolean.valueOf(task.s())));
        // Only a successful fetch goes on to activation; a failed one ends here without
        // applyRemoteConfig.
        if (task.s()) {
            // ActivateListener later applies the config to the application.
            this.remoteConfig.a().c(new ActivateListener(this.application, this.remoteConfig));
        }
    }
}
