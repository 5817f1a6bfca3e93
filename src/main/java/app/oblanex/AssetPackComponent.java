/*
 * Wires a graph of provider objects for asset-pack handling, all built around one AssetPackModule
 * made from the app context. Each factory is wrapped with Providers.cached and receives other
 * providers rather than built objects, so the order of the statements follows the factories'
 * dependencies. Two DelegateProviders break the cycles in the graph. Factories take
 * lazyStateProvider and handlerDelegate while they are still empty, and the constructor binds each
 * one later, throwing IllegalStateException if it is already bound. Callers read the finished
 * providers from the public fields after construction.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.a_2;
import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.g_2;
import com.google.android.play.core.assetpacks.h_2;
import com.google.android.play.core.assetpacks.j_2;
import com.google.android.play.core.assetpacks.l_2;
import com.google.android.play.core.assetpacks.m_2;
import com.google.android.play.core.assetpacks.n_2;
import com.google.android.play.core.assetpacks.q;

import binding.ManagerBindingFactory;
import extraction.ExtractionFactory;
import handling.HandlerInputFactory;
import inject.DelegateProvider;
import inject.Provider;
import inject.Providers;
import locating.PackLocatorFactory;
import location.PackLocator;
import maps.PackMapFactory;
import registry.RegistryFactory;
import services.ModuleFactory;
import services.PackServiceFactory;
import storage.ConfigConsumerFactory;
import storage.StorageFactory;
import versions.VersionCacheFactory;
import wiring.AssetPackCoreFactory;
import wiring.ConfigFactory;
import wiring.PackNameFactory;

import java.util.concurrent.Executor;

public final class AssetPackComponent {

    public final AssetPackAppContext context;
    /**
     * Built once from the context and handed to the version cache, core, registry, name, handler,
     * pack service, config, module value and binding factories.
     */
    public AssetPackModule module;
    public Provider<PackageVersionCache> packageStateCache;
    public Provider<c_2> assetPackServiceProvider;
    public Provider<PackMap> sessionMapProvider;
    public Provider<a_2> assetPackRegistryProvider;
    public Provider<String> packName;
    /**
     * Starts empty and is bound to the ConfigFactory provider near the end of the constructor;
     * every factory created before that holds this delegate, not the config provider.
     */
    public DelegateProvider lazyStateProvider;
    public Provider<Executor> executorProvider;
    public Provider<j_2> assetPackExtractorProvider;
    /**
     * Starts empty and is bound to the AssetPackHandlerFactory provider; the state manager factory
     * takes it before binding, the pack service and manager factories after.
     */
    public DelegateProvider handlerDelegate;
    public Provider<g_2> stateManagerProvider;
    public Provider<q> assetPackStorageProvider;
    public Provider<l_2> extractionProvider;
    public Provider<m_2> assetPackSourceProvider;
    public Provider<PackLocator> locationProvider;
    public Provider<n_2> serviceProvider;
    public Provider<h_2> assetPackCoordinatorProvider;
    public Provider<AssetPackListener> listenerProvider;
    public Provider<AssetPackManager> assetPackManagerProvider;

    // Builds the provider graph; the two delegate providers are bound once their targets exist.
    public AssetPackComponent(AssetPackAppContext assetPackAppContext) {
        // Assigned first so the component exposes the same context the module was built from.
        this.context = assetPackAppContext;
        AssetPackModule module = this.module = new AssetPackModule(assetPackAppContext);
        // Created before the core factory, which takes it as its second argument.
        final Provider packageStateCacheProvider = this.packageStateCache = Providers.cached(new VersionCacheFactory(module));
        this.assetPackServiceProvider = Providers.cached(new AssetPackCoreFactory(this.module, packageStateCacheProvider));
        // One shared PackMap provider feeds the registry, extractor, state manager, source,
        // handler, pack service and manager factories.
        final Provider sessionMapProvider = this.sessionMapProvider = Providers.cached(PackMapFactory.INSTANCE);
        this.assetPackRegistryProvider = Providers.cached(new RegistryFactory(this.module, sessionMapProvider, 2));
        this.packName = Providers.cached(new PackNameFactory(this.module, 11));

        // Must exist before any consumer is built, because the config it will wrap depends on the
        // pack service, which depends on the handler, which depends on the coordinator that takes
        // this delegate.
        this.lazyStateProvider = new DelegateProvider<>();
        // One executor provider is shared by the extractor, source, handler, pack service and
        // manager factories.
        Provider executorProvider = this.executorProvider = Providers.cached(androidx.compose.ui.platform.e1_2.E);
        this.assetPackExtractorProvider = Providers.cached(new AssetPackExtractorFactory(this.assetPackServiceProvider, this.lazyStateProvider, this.sessionMapProvider, executorProvider));

        // Created unbound because the handler needs the coordinator, which needs this state
        // manager, which in turn needs the handler.
        final DelegateProvider handlerDelegate = this.handlerDelegate = new DelegateProvider<>();
        final AssetPackStateManagerFactory assetPackStateManagerFactory = new AssetPackStateManagerFactory(this.assetPackServiceProvider, this.lazyStateProvider, handlerDelegate, this.sessionMapProvider);
        this.stateManagerProvider = Providers.cached(assetPackStateManagerFactory);

        this.assetPackStorageProvider = Providers.cached(new StorageFactory(this.assetPackServiceProvider));
        this.extractionProvider = Providers.cached(new ExtractionFactory(this.assetPackServiceProvider));

        this.assetPackSourceProvider = Providers.cached(new AssetPackSourceFactory(this.assetPackServiceProvider, this.lazyStateProvider, this.assetPackExtractorProvider, this.executorProvider, this.sessionMapProvider));

        Provider locationProvider = this.locationProvider = Providers.cached(PackLocatorFactory.INSTANCE);

        this.serviceProvider = Providers.cached(
                new ExtractionServiceFactory(
                        this.assetPackServiceProvider, this.lazyStateProvider, locationProvider
                )
        );

        // Reads the config only through the unbound delegate and is used solely by the pack
        // listener below.
        Provider configConsumerProvider = Providers.cached(new ConfigConsumerFactory(this.lazyStateProvider));
        Provider packListenerProvider = Providers.cached(new PackListenerFactory(this.assetPackExtractorProvider, this.assetPackServiceProvider, configConsumerProvider));
        // The coordinator combines eight providers in the argument order AssetPackServiceFactory
        // expects; the state manager and listener among them already hold delegates.
        this.assetPackCoordinatorProvider = Providers.cached(
                new AssetPackServiceFactory(
                        this.assetPackExtractorProvider,
                        this.lazyStateProvider,
                        this.stateManagerProvider,
                        this.assetPackStorageProvider,
                        this.extractionProvider,
                        this.assetPackSourceProvider,
                        this.serviceProvider,
                        packListenerProvider
                )
        );

        this.listenerProvider = Providers.cached(androidx.activity.k_2.b);
        Provider handlerInputProvider = Providers.cached(HandlerInputFactory.INSTANCE);

        // Same object as handlerDelegate; the local only names it for the binding below.
        final DelegateProvider pendingHandlerDelegate = this.handlerDelegate;
        Provider handlerProvider = Providers.cached(
                new AssetPackHandlerFactory(
                        this.module,
                        this.assetPackExtractorProvider,
                        this.assetPackCoordinatorProvider,
                        this.lazyStateProvider,
                        this.sessionMapProvider,
                        this.listenerProvider,
                        this.locationProvider,
                        this.executorProvider,
                        handlerInputProvider
                )
        );
        // Each delegate may be bound only once, so a delegate that is already set fails with
        // IllegalStateException instead of being replaced.
        if (pendingHandlerDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // From here on, gets through handlerDelegate reach the handler provider, including gets
        // made by the state manager built earlier.
        pendingHandlerDelegate.delegate = handlerProvider;

        final DelegateProvider lazyStateProvider = this.lazyStateProvider;
        // Uses handlerDelegate, which is already bound at this point.
        Provider packServiceProvider = Providers.cached(
                new PackServiceFactory(
                        this.packName,
                        this.handlerDelegate,
                        this.sessionMapProvider,
                        this.module,
                        this.packageStateCache,
                        this.executorProvider
                )
        );
        // Config depends on the registry and the pack service; since the pack service needs the
        // now-bound handler, the config can only be built at this point.
        Provider configProvider = Providers.cached(new ConfigFactory(this.module, this.assetPackRegistryProvider, packServiceProvider));
        if (lazyStateProvider.delegate != null) {
            throw new IllegalStateException();
        }
        // Binding closes the cycle: every factory that took lazyStateProvider now resolves to
        // configProvider.
        lazyStateProvider.delegate = configProvider;
        Provider moduleValueProvider = Providers.cached(new ModuleFactory(this.module, 1));

        // Built last, after both delegates it takes are bound.
        Provider managerProvider = this.assetPackManagerProvider = Providers.cached(
                new AssetPackManagerFactory(
                        this.assetPackServiceProvider,
                        this.lazyStateProvider,
                        this.handlerDelegate,
                        moduleValueProvider,
                        this.assetPackExtractorProvider,
                        this.sessionMapProvider,
                        this.listenerProvider,
                        this.executorProvider
                )
        );

        Providers.cached(
                new ManagerBindingFactory(managerProvider, this.module)
        );
    }
}
