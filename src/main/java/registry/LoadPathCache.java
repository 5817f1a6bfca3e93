/*
 * Caches LoadPath objects by LoadPathKey in a CompactMap and keeps a reusable key in an
 * AtomicReference.
 */
package registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import app.matrix.TopicSubscriptionSyncListener;

import collection.CompactMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import util.LoadPathKey;

public final class LoadPathCache {

  public final CompactMap<LoadPathKey, LoadPath<?, ?, ?>> cache = new CompactMap<>();
  public final AtomicReference<LoadPathKey> lastKey = new AtomicReference<>();

  /**
   * Built once when the class loads. Every type is Object, and its only DecodePath has an empty
   * decoder list, so it can decode nothing.
   */
  public static final LoadPath<?, ?, ?> EMPTY_PATH =
      new LoadPath<>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath<>(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new TopicSubscriptionSyncListener(),
                  null)),
          null);
}
