/*
 * Turns a list of impression Uris into a future: it requests impression signals from the host and
 * returns a0_2.q over that request, a NasUriListAppender for the same list and the host executor.
 */
package app.signals;

import app.ads.SignalFunction;
import app.ads.SignalFuture;

import java.util.ArrayList;

public final class ImpressionSignalMapper implements SignalFunction {
    public final AdSignalHost host;

    public ImpressionSignalMapper(AdSignalHost adSignalHost) {
        this.host = adSignalHost;
    }

    @Override
    public final SignalFuture apply(Object obj) {
        AdSignalHost adSignalHost = this.host;
        // The input must be an ArrayList, or the cast throws ClassCastException.
        ArrayList uris = (ArrayList) obj;
        return com.google.android.gms.internal.ads.a0_2.q(adSignalHost.requestSignals("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"), new NasUriListAppender(adSignalHost, uris), adSignalHost.executor);
    }
}
