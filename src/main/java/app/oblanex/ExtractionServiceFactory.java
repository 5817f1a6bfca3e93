/*
 * Provider that builds a new n_2 on each get() from the service, the configuration and a pack
 * locator. The service and locator are resolved immediately, while the configuration is wrapped
 * with Providers.lazy, because AssetPackComponent passes its late-bound lazyStateProvider here.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.n_2;

import inject.Lazy;
import inject.Provider;
import inject.Providers;
import location.PackLocator;

public final class ExtractionServiceFactory implements Provider {

    public final Provider<c_2> serviceProvider;
    public final Provider<AssetPackConfig> configProvider;
    public final Provider<PackLocator> locatorProvider;

    public ExtractionServiceFactory(Provider<c_2> serviceProvider, Provider<AssetPackConfig> configProvider, Provider<PackLocator> locatorProvider) {
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.locatorProvider = locatorProvider;
    }

    @Override
    public final Object get() {
        Object service = serviceProvider.get();
        Lazy config = Providers.lazy(configProvider);
        PackLocator locator = locatorProvider.get();
        return new n_2((c_2) service, config, locator);
    }
}
