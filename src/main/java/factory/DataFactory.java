/*
 * A provider that returns a new DataStore on every get(). Holder makes one shared factory the
 * first time it is accessed.
 */
package factory;

import inject.Provider;

public final class DataFactory implements Provider {

  public DataFactory() {
  }

  @Override
  public final Object get() {
    return new DataStore();
  }

  public static final class Holder {
    public static final DataFactory INSTANCE = new DataFactory();
  }

}
