/*
 * Provider that builds a new h_2 from eight injected providers each time get() is called. It
 * resolves the extractor first and wraps the config provider with Providers.lazy instead of
 * resolving it. It then resolves the state manager, storage, extraction, source, service and
 * listener providers in constructor order. The config is left lazy because AssetPackComponent
 * passes its lazyStateProvider delegate here, which is bound only after this factory is created.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.g_2;
import com.google.android.play.core.assetpacks.h_2;
import com.google.android.play.core.assetpacks.j_2;
import com.google.android.play.core.assetpacks.k_2;
import com.google.android.play.core.assetpacks.l_2;
import com.google.android.play.core.assetpacks.m_2;
import com.google.android.play.core.assetpacks.n_2;
import com.google.android.play.core.assetpacks.q;

import inject.Lazy;
import inject.Provider;
import inject.Providers;

public final class AssetPackServiceFactory implements Provider {
    public final Provider<j_2> extractorProvider;
    /**
     * Receives the component's config delegate rather than a bound provider.
     */
    public final Provider<AssetPackConfig> configProvider;
    public final Provider<g_2> stateManagerProvider;
    public final Provider<q> storageProvider;
    public final Provider<l_2> extractionProvider;
    public final Provider<m_2> sourceProvider;
    public final Provider<n_2> serviceProvider;
    public final Provider<k_2> listenerProvider;

    public AssetPackServiceFactory(Provider<j_2> extractorProvider, Provider<AssetPackConfig> configProvider, Provider<g_2> stateManagerProvider, Provider<q> storageProvider, Provider<l_2> extractionProvider, Provider<m_2> sourceProvider, Provider<n_2> serviceProvider, Provider<k_2> listenerProvider) {
        this.extractorProvider = extractorProvider;
        this.configProvider = configProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.storageProvider = storageProvider;
        this.extractionProvider = extractionProvider;
        this.sourceProvider = sourceProvider;
        this.serviceProvider = serviceProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        Object extractor = this.extractorProvider.get();
        // Wrapping instead of calling get() defers reading the config until h_2 asks for it.
        Lazy config = Providers.lazy(this.configProvider);
        return new h_2((j_2) extractor, config, (g_2) this.stateManagerProvider.get(), (q) this.storageProvider.get(), (l_2) this.extractionProvider.get(), (m_2) this.sourceProvider.get(), (n_2) this.serviceProvider.get(), (k_2) this.listenerProvider.get());
    }
}
