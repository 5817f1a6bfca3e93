/*
 * Bundles what the profile load and save objects share: the view that shows results, the listener
 * they call, and an executor bound to the main thread. All three are set once in the constructor
 * and never change.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;

import com.telsaza.telsaza.activities.ProfileListener;

import java.util.concurrent.Executor;

import contracts.ProfileView;

/**
 * Presenter of the profile screen: holds the view, the listener that loads and saves, and the
 * executor that runs a save on the main thread.
 */
public final class ProfilePresenter {
    public final ProfileView view;
    public final ProfileListener loader;
    public final Executor executor;

    public ProfilePresenter(ProfileView view, ProfileListener loader) {
        this.view = view;
        this.loader = loader;
        // Each execute posts the Runnable to the main looper's queue, so it runs later on the main
        // thread even when execute is called from there.
        this.executor = new Handler(Looper.getMainLooper())::post;
    }
}
