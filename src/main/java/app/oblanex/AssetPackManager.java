/*
 * Holds the asset-pack service, a lazily supplied config and executor, and a shared state store,
 * and switches the store on or off. setActive updates the store under its lock, then starts an
 * ActionRunnable on the executor, outside the lock, only when it switches on with no receiver
 * present.
 */
package app.oblanex;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.assetpacks.b_2;
import com.google.android.play.core.assetpacks.c_2;

import inject.Lazy;
import logging.Logger;
import tasks.ActionRunnable;

import java.util.concurrent.Executor;

public final class AssetPackManager {
    public static final Logger logger = new Logger("AssetPackManager");
    public final c_2 assetPackService;
    public final Lazy<AssetPackConfig> configProvider;
    public final b_2 stateStore;
    public final Lazy<Executor> executorProvider;

    public AssetPackManager(c_2 assetPackService, Lazy<AssetPackConfig> configProvider, b_2 stateStore,
                            Lazy<Executor> executorProvider) {
        new Handler(Looper.getMainLooper());
        this.assetPackService = assetPackService;
        this.configProvider = configProvider;
        this.stateStore = stateStore;
        this.executorProvider = executorProvider;
    }

    public final void setActive(boolean active) {
        boolean isListening;
        synchronized (this.stateStore) {
            // Receiver presence is read before updateReceiver runs, so the check below sees the
            // state from before this call.
            isListening = (this.stateStore.receiver != null);
            this.stateStore.active = active;
            this.stateStore.updateReceiver();
        }

        // Repeated true calls while a receiver exists post nothing; false never posts.
        if (active && !isListening) {
            this.executorProvider.get().execute(new ActionRunnable(this, 9));
        }
    }
}
