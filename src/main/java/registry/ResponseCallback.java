/*
 * One class that plays several callback roles. What first and second hold depends on the
 * constructor, and each method casts them to the types it expects. onSuccess chains the response's
 * futures on the loader's executor and reports the chain's result to the listener. onFailure
 * forwards the error and then ends the load. onComplete prepares an ad view and refreshes its
 * controller.
 */
package registry;

import com.google.android.gms.internal.ads.a0_2;

import app.ads.AdController;
import app.ads.AdFuture;
import app.ads.AdLoadSource;
import app.ads.AdResponse;
import app.ads.AdResponseLoader;
import app.ads.AdView;
import app.ads.Callback;
import app.ads.FailureFallback;
import app.ads.Listener;
import app.ads.LoadResultCallback;
import app.ads.ParseStep;

import collection.CompactMap;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import tasks.ListenerTask;

public final class ResponseCallback implements Listener, Callback {
  public final Object first, second;

  public ResponseCallback(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onComplete(boolean success) {
    AdLoadSource source = (AdLoadSource) first;
    AdView adView = (AdView) second;

    // Fails fast with a NullPointerException when no source was supplied, before the view is
    // touched.
    Objects.requireNonNull(source);

    // The view is prepared before its controller is refreshed.
    adView.prepare();

    ((AdController) adView.getController()).refresh();

  }

  @Override
  public final void onSuccess(Object result) {
    AdResponse response = (AdResponse) result;
    AdResponseLoader loader = (AdResponseLoader) second;

    List futures = response.futures;

    Listener callback = (Listener) first;

    if (futures == null || futures.isEmpty()) {
      // An empty or null list reports 4 to the listener on the loader's executor, without building
      // any chain.
      loader.executor.execute(new ListenerTask(callback, 4));
    } else {
      // The chain starts from a future built from null, and each item is appended in list order.
      AdFuture currentFuture = a0_2.o(null);
      for (final AdFuture advertItemFuture : (List<AdFuture>) futures) {

        // Each step runs after the previous one, with earlier failures caught first.
        currentFuture =
            a0_2.r(
                a0_2.m(currentFuture, Throwable.class, new FailureFallback(callback, 0), loader.executor),
                new ParseStep(loader, callback, advertItemFuture, 0),
                loader.executor);
      }
      // Report the outcome of the whole chain.
      a0_2.v(
          currentFuture,
          new LoadResultCallback(loader, callback, null),
          loader.executor);
    }
  }

  @Override
  public final void onFailure(Throwable throwable) {
    ((Listener) first).onFailure(throwable);
    // The listener hears of the failure before the loader is told that loading has finished.
    AdResponseLoader.finishLoading((AdResponseLoader) second);
  }

  /**
   * Holds a fresh AtomicReference and an empty CompactMap instead of a listener and a loader.
   */
  public ResponseCallback() {
    first = new AtomicReference<>();
    second = new CompactMap<>();
  }

  /**
   * Stores the listener in first and the loader in second, the slots that onSuccess and onFailure
   * cast.
   */
  public ResponseCallback(AdResponseLoader loader, Listener listener) {
    second = loader;
    first = listener;
  }
}
