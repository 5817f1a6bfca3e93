/*
 * Wires a per-request signals graph from the shared AdsComponent and a SignalRequest. The
 * constructor creates factories in dependency order, because later factories take earlier ones as
 * arguments, and wraps several in CachingProviders.cached. Four single-stage providers go into an
 * ordered map keyed by signal stage. That map feeds one signals group provider, which is placed in
 * a provider set read by a SignalsFactory, and the last provider built yields the value returned
 * by getSignalsOrNull. getRequestInfo and getBuildInfo build small signals directly from the
 * request parameters and a shared executor.
 */
package app.ads;

import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzffy;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class SignalsComponent {
    public final SignalRequest input;
    public final AdsComponent component;
    public final ValueProvider gmsSignalsProvider;
    public final ValueProvider signalsOrNullProvider;
    public final BuildUrlFactory buildUrlProvider;
    public final RequestInfoFactory requestInfoFactory;
    public final SignalCollectorFactory signalCollectorProxy;
    public final PreProcessFactory preProcessProvider;
    public final HttpFactory httpProvider;
    public final SdkInfoFactory sdkInfoProvider;
    public final ResultFactory resultProvider;
    public final TimedFactory timedProvider;
    public final ConfigFactory configProvider;
    public final AppInfoFactory appInfoProvider;
    public final RequestFactory requestProvider;
    public final VersionFactory versionProvider;
    public final ClientInfoFactory clientInfoProvider;
    public final ValueProvider signalsSource;
    public final ValueProvider buildUrlSource;
    public final ValueProvider httpSource;
    public final ValueProvider preProcessSource;
    public final ProviderMap providerMap;
    public final ProviderSet providerList;
    public final ValueProvider signalsGroupProvider;
    public final SignalsFactory providerFactory;

    public SignalsComponent(AdsComponent component, SignalRequest input) {
        this.component = component;
        this.input = input;
        this.gmsSignalsProvider = CachingProviders.cached(new SwitchingFactory(component.sharedProvider, 4));
        // Request-derived factories come before their consumers: buildUrlProvider before
        // httpProvider and signalCollectorProxy, and requestInfoFactory before the pre-process,
        // collector, result, request and version factories.
        this.buildUrlProvider = new BuildUrlFactory(input);
        this.httpProvider = new HttpFactory(component.contextModule, component.executorProvider, buildUrlProvider);
        this.requestInfoFactory = new RequestInfoFactory(input);
        this.preProcessProvider = new PreProcessFactory(component.contextModule, requestInfoFactory);
        this.signalCollectorProxy = new SignalCollectorFactory(CollectorModules.DEFAULT, buildUrlProvider, component.contextModule, component.scheduledExecutorProvider, component.executorProvider, SharedModules.DEFAULT, requestInfoFactory, 1);
        this.sdkInfoProvider = new SdkInfoFactory(component.contextModule);
        this.resultProvider = new ResultFactory(requestInfoFactory);
        this.timedProvider = new TimedFactory(TimedModules.DEFAULT, component.executorProvider, component.contextModule, 2);
        this.configProvider = new ConfigFactory(SharedModules.DEFAULT, 4);
        this.appInfoProvider = new AppInfoFactory(input);
        this.requestProvider = new RequestFactory(component.scheduledExecutorProvider, appInfoProvider, requestInfoFactory, component.executorProvider);
        this.versionProvider = new VersionFactory(requestInfoFactory, component.scheduledExecutorProvider, component.executorProvider);
        this.clientInfoProvider = new ClientInfoFactory(input);
        // These four stage providers become the values of providerMap below; the same instances
        // are both fields and map values.
        this.signalsSource = CachingProviders.cached(GmsSignalsStage.INSTANCE);
        this.buildUrlSource = CachingProviders.cached(com.facebook.internal.e_2.G);
        this.httpSource = CachingProviders.cached(HttpModule.INSTANCE);
        this.preProcessSource = CachingProviders.cached(PreProcessStage.INSTANCE);
        int mapMarker = ProviderMap.MARKER;
        // The capacity is sized for the four entries, and LinkedHashMap keeps the insertion order
        // GMS_SIGNALS, BUILD_URL, HTTP, PRE_PROCESS.
        AbstractMap map = new LinkedHashMap<>(MapSizes.capacityFor(4));
        // Each provider is null-checked with the message "provider" before insertion, so a null
        // stage fails here with NullPointerException rather than later inside the map.
        Objects.requireNonNull(signalsSource, "provider");
        map.put(zzffy.GMS_SIGNALS, signalsSource);
        Objects.requireNonNull(buildUrlSource, "provider");
        map.put(zzffy.BUILD_URL, buildUrlSource);
        Objects.requireNonNull(httpSource, "provider");
        map.put(zzffy.HTTP, httpSource);
        Objects.requireNonNull(preProcessSource, "provider");
        map.put(zzffy.PRE_PROCESS, preProcessSource);
        this.providerMap = new ProviderMap(map);
        // The group factory reads the stage map, so providerMap must be assigned before this line.
        this.signalsGroupProvider = CachingProviders.cached(new SignalsGroupFactory(clientInfoProvider, component.contextModule, SharedModules.DEFAULT, providerMap, 1));
        int setMarker = ProviderSet.MARKER;
        List groupProviders = new ArrayList<>(1);
        groupProviders.add(signalsGroupProvider);
        // The first list is empty and the second holds only the signals group provider.
        this.providerList = new ProviderSet(Collections.emptyList(), groupProviders);
        this.providerFactory = new SignalsFactory(providerList);
        // Built last because it takes providerFactory, which depends on the whole chain above.
        this.signalsOrNullProvider = CachingProviders.cached(new SignalsOrNullFactory(SharedModules.DEFAULT, component.executorProvider, providerFactory, 3));
    }

    public final RequestInfoSignal getRequestInfo() {
        AdExecutor global = com.google.android.gms.internal.ads.i_2.a;
        com.google.android.gms.internal.ads.a0_2.g(global);
        // The id list is read straight from the request parameters.
        List ids = input.params.ids;
        com.google.android.gms.internal.ads.a0_2.g(ids);
        return new RequestInfoSignal(global, ids);
    }

    public final BuildInfoSignal getBuildInfo() {
        AdExecutor global = com.google.android.gms.internal.ads.i_2.a;
        com.google.android.gms.internal.ads.a0_2.g(global);
        // Bundle.getString returns null when the "ms" key is absent, and that value is what
        // reaches the check below.
        String msExtra = input.params.extras.getString("ms");
        com.google.android.gms.internal.ads.a0_2.g(msExtra);
        PackageInfo packageInfo = input.params.packageInfo;
        return new BuildInfoSignal(global, msExtra);
    }

    public final SignalsResult getSignalsOrNull() {
        // Reads from the provider built last in the constructor; the cast assumes it yields a
        // SignalsResult.
        return (SignalsResult) signalsOrNullProvider.get();
    }
}
