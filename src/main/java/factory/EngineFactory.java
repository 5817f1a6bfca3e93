/*
 * A provider that returns a new Engine on every get(). Holder makes one shared factory the first
 * time it is accessed.
 */
package factory;

import inject.Provider;

public final class EngineFactory implements Provider {

  public EngineFactory() {
  }

  @Override
  public final Object get() {
    return new Engine();
  }

  public static final class Holder {
    public static final EngineFactory INSTANCE = new EngineFactory();
  }

}
