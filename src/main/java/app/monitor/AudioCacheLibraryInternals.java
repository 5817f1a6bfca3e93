/*
 * Gathers flow helpers and two interface answers. createChannelFlow returns the given state flow
 * as it is when the requested capacity and overflow add nothing to it, and otherwise wraps it in a
 * BufferedFlow. createStateFlow seeds a StateFlowImpl, storing Sentinels.NULL in place of null.
 * createFlowHolder and getAppMeasurement answer the HolderFactory and MeasurementSupplier
 * contracts.
 */
package app.monitor;

import android.content.Context;

import app.oblanex.PackStateListener;
import app.flow.core.Flow;
import app.flow.core.MutableStateFlow;
import app.flow.core.StateFlow;
import util.pool.BufferedFlow;

import factory.HolderFactory;

import geometry.Shape;

import java.io.File;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlowImpl;

import marker.Marker;

import measurement.MeasurementFlagRegistry;
import measurement.MeasurementFlags;
import measurement.MeasurementSupplier;

import sentinel.Sentinels;

/**
 * Library internals that were merged into AudioCache, moved here unchanged. Out of the build (pom.xml):
 * nothing in the app calls them.
 */
@SuppressWarnings("unused")
public class AudioCacheLibraryInternals implements HolderFactory, MeasurementSupplier {

  public static AudioCacheLibraryInternals instance;
  /**
   * Each marker is created once, when the class loads, so every reader sees the same object.
   */
  public static final Marker NONE_SENTINEL;

  public static final Marker PENDING_SENTINEL;

  public static final AudioCacheLibraryInternals INSTANCE;

  static {
    NONE_SENTINEL = new Marker("NONE");
    PENDING_SENTINEL = new Marker("PENDING");
    INSTANCE = new AudioCacheLibraryInternals();
  }

  public void place(Shape shape, float first, float second) {
    throw null;
  }

  /**
   * Returns flow unwrapped for capacity 0, 1 or -2 with DROP_OLDEST, or 0 or -3 with SUSPEND. For
   * example, capacity 1 with DROP_OLDEST is unwrapped, while capacity 5 with SUSPEND is buffered.
   */
  public static final Flow createChannelFlow(StateFlow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
    // Any overflow other than DROP_OLDEST or SUSPEND passes both tests and always wraps, whatever
    // the capacity; for example, capacity 0 with DROP_LATEST is buffered.
    if ((capacity < 0 || capacity >= 2) && capacity != -2 || onBufferOverflow != BufferOverflow.DROP_OLDEST) {
      if (capacity != 0 && capacity != -3 || onBufferOverflow != BufferOverflow.SUSPEND) {
        return new BufferedFlow<>(flow, context, capacity, onBufferOverflow);
      }
    }
    return flow;
  }

  public static final MutableStateFlow createStateFlow(Object value) {
    // null is stored as Sentinels.NULL, so the flow never holds a raw null.
    if (value == null) {
      value = Sentinels.NULL;
    }

    return new StateFlowImpl<>(value);
  }

  @Override
  public Object createFlowHolder() {
    // Each call builds a new PackStateListener; nothing is cached between calls.
    return new PackStateListener();
  }

  @Override
  public Object getAppMeasurement() {
   MeasurementFlags flags = MeasurementFlagRegistry.flags;
    return com.google.android.gms.internal.measurement.n_2.D.zza().h();
  }
}
