/*
 * Callable that appends click signals to a click Uri through the host's clickSignals, using the
 * view unwrapped from the handle. It returns the resulting Uri, and throws when that Uri has no
 * "ms" query parameter.
 */
package app.signals;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.zzaod;

import app.ads.AdLog;

import dynamic.ObjectHandle;
import dynamic.ObjectHandles;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ClickUrlSignalCaller implements Callable {
    public final AdSignalHost host;
    public final Uri clickUri;
    public final ObjectHandle viewWrapper;

    public ClickUrlSignalCaller(AdSignalHost adSignalHost, Uri uri, ObjectHandle viewHandle) {
        this.host = adSignalHost;
        this.clickUri = uri;
        this.viewWrapper = viewHandle;
    }

    @Override
    public final Object call() throws Exception {
        AdSignalHost adSignalHost = this.host;
        Uri uri = this.clickUri;
        ObjectHandle viewHandle = this.viewWrapper;
        Objects.requireNonNull(adSignalHost);
        try {
            // A zzaod thrown by appendSignals is only logged, and uri keeps its original value, so
            // the check below decides the outcome.
            uri = adSignalHost.clickSignals.appendSignals(uri, adSignalHost.context, (View) ObjectHandles.unwrap(viewHandle), null);
        } catch (zzaod e) {
            AdLog.logWithCause("", e);
        }
        // As a result, an input Uri that already carried "ms" still passes when appending failed,
        // and one without it fails the call.
        if (uri.getQueryParameter("ms") == null) {
            throw new Exception("Failed to append spam signals to click url.");
        }
        return uri;
    }
}
