/*
 * A Closeable whose close() does nothing. It is shared as one INSTANCE.
 */
package noop;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {

  public static final NoOpCloseable INSTANCE = new NoOpCloseable();

  @Override
  public void close() {
  }
}
