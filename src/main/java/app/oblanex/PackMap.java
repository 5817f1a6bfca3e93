/*
 * Wraps one raw HashMap with no synchronization, reached through the public field.
 */
package app.oblanex;

import java.util.HashMap;

public final class PackMap {
    public final HashMap packMap = new HashMap<>();
}
