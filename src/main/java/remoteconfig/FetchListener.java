/*
 * Handles the completion of a Remote Config fetch. It logs the outcome and, only on success,
 * starts activation with an ActivateListener that later applies the config to the application. A
 * failed fetch ends here, so nothing is applied on that path. The constructor takes the config
 * first, the reverse of ActivateListener's order.
 */
package remoteconfig;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.telsaza.telsaza.AnalyticsApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class FetchListener implements OnCompleteListener<Void> {
    public final FirebaseRemoteConfig remoteConfig;

    public final AnalyticsApplication application;

    public FetchListener(FirebaseRemoteConfig remoteConfig, AnalyticsApplication analyticsApplication) {
        this.remoteConfig = remoteConfig;
        this.application = analyticsApplication;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        // A null value throws a NullPointerException that carries the label string.
        Intrinsics.checkNotNullParameter(this.remoteConfig, "$remoteConfig");
        Intrinsics.checkNotNullParameter(this.application, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        Log.d("FirebaseConfig", "remoteConfig.fetch() was successful: " + task.isSuccessful());
        if (task.isSuccessful()) {
            // The arguments go application first, matching ActivateListener's constructor rather
            // than this one.
            this.remoteConfig.activate().addOnCompleteListener(new ActivateListener(this.application, this.remoteConfig));
        }
    }
}
