/*
 * Supplies the ad ID signal as an asynchronous result when a client flag enables it. getSignals
 * starts a background fetch that writes into a settable future, transforms the fetched value with
 * AdIdTransform on the given executor, bounds the wait by a flag-configured timeout on the
 * scheduler, and routes any Throwable to a FallbackHandler. When the flag is off it returns a
 * result already failed with an exception instead.
 */
package app.ads;

import android.content.Context;

import availability.ServiceAvailability;
import client.ClientFlags;
import client.ClientRegistry;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdIdSignalProvider implements SignalSource {
    public final AdIdClient config;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;

    @Override
    public final FutureResult getSignals() {
        // The flag value is cast and unboxed directly, so a missing entry would throw
        // NullPointerException here.
        if ((Boolean) ClientFlags.INSTANCE.values.get(Flags.AD_ID_SIGNAL_ENABLED)) {
            AdUtil util = ClientRegistry.INSTANCE.util;
            ResultFuture adIdFuture = new ResultFuture();
            int status = ServiceAvailability.INSTANCE.getStatus(this.context, 12451000);
            // The ad ID is only fetched in the background for availability status 0 or 2
            if (status == 0 || status == 2) {
                // For any other status nothing here completes adIdFuture, so the outcome is left
                // to the transform, timeout and fallback chain below.
                com.google.android.gms.internal.ads.i_2.a.execute(new AdIdFetchTask(this.context, adIdFuture));
            }
            FutureResult transformed = com.google.android.gms.internal.ads.a0_2.q(ChainedFuture.from(adIdFuture), AdIdTransform.INSTANCE, this.executor);
            // The timeout wraps the transformed result, not the raw future, so the time limit
            // covers both the fetch and the transform; failures from either reach the fallback.
            return com.google.android.gms.internal.ads.a0_2.l((ChainedFuture) com.google.android.gms.internal.ads.a0_2.s(transformed, (Long) ClientFlags.INSTANCE.values.get(Flags.AD_ID_SIGNAL_TIMEOUT_MS), TimeUnit.MILLISECONDS, this.scheduler), Throwable.class, new FallbackHandler(this, 2), this.executor);
        }
        Exception exception = new Exception("Did not ad Ad ID into query param.");
        return new com.google.android.gms.internal.ads.u1_2(exception);
    }

    @Override
    public final int getSourceId() {
        return 40;
    }

    public AdIdSignalProvider(AdIdClient config, Context context, ScheduledExecutorService scheduler, Executor executor, int kind) {
        this.config = config;
        this.context = context;
        this.scheduler = scheduler;
        this.executor = executor;
    }
}
