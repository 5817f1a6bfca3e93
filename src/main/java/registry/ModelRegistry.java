/*
 * Registers entries under string keys, each entry holding a data class, a resource class and a
 * ResourceDecoder. Both methods are synchronized on the registry, so adding lists and looking up
 * matches do not overlap. The key list keeps each key once, in first-use order.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import load.ResourceDecoder;

public final class ModelRegistry {
  public final ArrayList<String> currentIndexedModelLoaderKeys = new ArrayList<>();
  public final HashMap<String, List<Entry<?, ?>>> map = new HashMap<>();

  /**
   * Returns the live list stored in the map, so callers register entries by adding to it. Adding
   * to it after this call returns is not covered by this lock.
   */
  public final synchronized List<Entry<?, ?>> getOrAddEntryList(String key) {
    if (!currentIndexedModelLoaderKeys.contains(key)) {
      currentIndexedModelLoaderKeys.add(key);
    }
    // The list is created on the first request for a key, so a key never maps to null once it has
    // been requested.
    List<Entry<?, ?>> entries = map.get(key);
    if (entries == null) {
      entries = new ArrayList<>();
      map.put(key, entries);
    }
    return entries;
  }

  /**
   * Collects the distinct resource classes of entries whose dataClass accepts modelClass and whose
   * resourceClass fits dataClass. For example, an entry (Object, String) queried with (Integer,
   * CharSequence) matches, because Object accepts Integer and CharSequence accepts String. String
   * is added once even if several keys register it.
   */
  public final synchronized <Model, Data> List<Class<Data>> getModelLoaders(Class<Model> modelClass, Class<Data> dataClass) {
    List<Class<Data>> modelLoaders = new ArrayList<>();
    // Keys are visited in the order they were first added.
    for (String key : currentIndexedModelLoaderKeys) {

      List<Entry<?, ?>> entries = map.get(key);
      // Skips a key with no entries in the map.
      if (entries == null) {
        continue;
      }
      for (Entry<?, ?> entry : entries) {
        if (entry.dataClass.isAssignableFrom(modelClass)
            && dataClass.isAssignableFrom(entry.resourceClass)
            && !modelLoaders.contains(entry.resourceClass)) {
          @SuppressWarnings("unchecked")
          Class<Data> resourceClass = (Class<Data>) entry.resourceClass;
          modelLoaders.add(resourceClass);
        }
      }
    }

    return modelLoaders;
  }

  public static final class Entry<Model, Data> {

    public final Class<Model> dataClass;

    public final Class<Data> resourceClass;

    public final ResourceDecoder<Model, Data> factory;

    public Entry(Class<Model> dataClass, Class<Data> resourceClass, ResourceDecoder<Model, Data> factory) {

      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.factory = factory;
    }

  }
}
