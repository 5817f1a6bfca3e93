/*
 * Wraps a single mutable, unsynchronized raw list of entries.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

public final class EntryList {
  public final List entries = new ArrayList<>();
}
