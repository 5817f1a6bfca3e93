/*
 * A SignalFunction whose behaviour is picked by kind. Kind 0 treats payload as an AdSignalHost and
 * the input as a click Uri, requests the click-signals action, and returns a0_2.q over that
 * request, a NasUriAppender for the Uri and the host executor. Any other kind treats payload as a
 * ready SignalFuture and returns it only for a web view that has a video view.
 */
package app.signals;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzeio;

import app.ads.AdWebView;
import app.ads.SignalFunction;
import app.ads.SignalFuture;

public final class ClickSignalResponder implements SignalFunction {
    public final int kind;
    public final Object payload;

    /**
     * Arguments come payload first, then kind.
     */
    public ClickSignalResponder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final SignalFuture apply(Object obj) throws zzeio {
        switch (this.kind) {
            case 0:
                AdSignalHost adSignalHost = (AdSignalHost) this.payload;
                Uri uri = (Uri) obj;
                return com.google.android.gms.internal.ads.a0_2.q(adSignalHost.requestSignals("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new NasUriAppender(uri), adSignalHost.executor);
            default:
                SignalFuture signalFuture = (SignalFuture) this.payload;
                AdWebView webView = (AdWebView) obj;
                if (webView != null && webView.getVideoView() != null) {
                    return signalFuture;
                }
                // A null web view, or one whose getVideoView is null, ends here with zzeio code 1
                // instead of a future.
                throw new zzeio(1, "Retrieve video view in html5 ad response failed.");
        }
    }
}
