/*
 * Provider that builds a new g_2 on each get() from the service, two lazily wrapped providers and
 * the shared PackMap. Fields are typed Object and cast in get(), so a wrong argument surfaces only
 * as a ClassCastException there. The pack-state and handler providers are the component's
 * DelegateProviders, bound after this factory is made, so they are wrapped with Providers.lazy
 * rather than resolved.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.g_2;

import inject.Lazy;
import inject.Provider;
import inject.Providers;

public final class AssetPackStateManagerFactory implements Provider {
    public final Object assetPackServiceProvider;
    public final Object packStateProvider;
    public final Object handlerProvider;
    public final Object sessionMapProvider;

    public AssetPackStateManagerFactory(Object assetPackServiceProvider, Object packStateProvider, Object handlerProvider, Object sessionMapProvider) {
        this.assetPackServiceProvider = assetPackServiceProvider;
        this.packStateProvider = packStateProvider;
        this.handlerProvider = handlerProvider;
        this.sessionMapProvider = sessionMapProvider;
    }

    @Override
    public final Object get() {
        c_2 service = (c_2) ((Provider) this.assetPackServiceProvider).get();
        Lazy packState = Providers.lazy((Provider) this.packStateProvider);
        Lazy handler = Providers.lazy((Provider) this.handlerProvider);
        return new g_2(service, packState, handler, (PackMap) ((Provider) this.sessionMapProvider).get());
    }
}
