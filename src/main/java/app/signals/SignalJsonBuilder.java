/*
 * Given a SignalSource, collects asset-view, ad-view, scroll-view and lock-screen JSON signals
 * from the host's context and view state. For the click action it also adds a click signal, then
 * returns the future from invoking the source with the action and that JSON. The source is also
 * stored in outputs[0], where a TaskDispatcher of type 0 given the same array reads it. If that
 * dispatcher runs before this method, it finds the slot null and does nothing.
 */
package app.signals;

import android.content.Context;

import viewsignals.SignalUtils;

import app.ads.AdViewState;
import app.ads.SignalFuture;
import app.ads.SignalFunction;
import app.ads.SignalSource;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalJsonBuilder implements SignalFunction {
    public final AdSignalHost host;
    public final SignalSource[] outputs;
    public final String action;

    public SignalJsonBuilder(AdSignalHost adSignalHost, SignalSource[] outputs, String action) {
        this.host = adSignalHost;
        this.outputs = outputs;
        this.action = action;
    }

    @Override
    public final SignalFuture apply(Object obj) throws JSONException {
        AdSignalHost adSignalHost = this.host;
        SignalSource[] outputs = this.outputs;
        String action = this.action;
        SignalSource signalSource = (SignalSource) obj;
        Objects.requireNonNull(adSignalHost);
        // outputs needs at least one slot, or this throws ArrayIndexOutOfBoundsException.
        outputs[0] = signalSource;
        Context context = adSignalHost.context;
        AdViewState viewState = adSignalHost.viewState;
        Map map = viewState.assetViews;
        // The same assetViews map is passed as both the second and the third argument.
        JSONObject assetViewSignal = SignalUtils.assetViewSignal(context, map, map, viewState.view);
        JSONObject adViewSignal = SignalUtils.adViewSignal(adSignalHost.context, adSignalHost.viewState.view);
        JSONObject scrollViewSignal = SignalUtils.scrollViewSignal(adSignalHost.viewState.view);
        JSONObject lockScreenSignal = SignalUtils.lockScreenSignal(adSignalHost.context, adSignalHost.viewState.view);
        JSONObject signals = new JSONObject();
        signals.put("asset_view_signal", assetViewSignal);
        signals.put("ad_view_signal", adViewSignal);
        signals.put("scroll_view_signal", scrollViewSignal);
        signals.put("lock_screen_signal", lockScreenSignal);
        // Only the click-signal request carries the click signal.
        if (action == "google.afma.nativeAds.getPublisherCustomRenderedClickSignals") {
            // The click signal is built from the host's stored clickPosition and clickView, with
            // null as the first argument.
            signals.put("click_signal", SignalUtils.clickSignal(null, adSignalHost.context, adSignalHost.clickPosition, adSignalHost.clickView));
        }
        // A JSONException from any put above propagates out of apply, and invoke is then not
        // called.
        return signalSource.invoke(action, signals);
    }
}
