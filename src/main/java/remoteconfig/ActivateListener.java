/*
 * Handles the completion of a Remote Config activate task. It logs whether the task succeeded and
 * then, in either case, hands the config to the application's applyRemoteConfig. FetchListener
 * creates it only after a successful fetch.
 */
package remoteconfig;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.telsaza.telsaza.AnalyticsApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateListener implements OnCompleteListener<Boolean> {
    public final AnalyticsApplication application;

    public final FirebaseRemoteConfig remoteConfig;

    public ActivateListener(AnalyticsApplication analyticsApplication, FirebaseRemoteConfig remoteConfig) {
        this.application = analyticsApplication;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(@NonNull Task<Boolean> task) {
        // Each check throws a NullPointerException when its value is null, and the string only
        // labels that failure.
        Intrinsics.checkNotNullParameter(this.application, "this$0");
        Intrinsics.checkNotNullParameter(this.remoteConfig, "$remoteConfig");
        Intrinsics.checkNotNullParameter(task, "activated");
        if (task.isSuccessful()) {
            Log.d("FirebaseConfig", " remoteConfig.activate() with current call");
        } else {
            Log.d("FirebaseConfig", " remoteConfig.activate() were already activated.");
        }
        // This runs after both branches, so the config is applied even when activation did not
        // succeed.
        this.application.applyRemoteConfig(this.remoteConfig);
    }
}
