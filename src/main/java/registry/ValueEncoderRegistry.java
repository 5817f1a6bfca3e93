/*
 * Maps resource classes to encoders in registration order, with lookups synchronized on the
 * registry.
 */
package registry;

import java.util.ArrayList;

import load.ResourceEncoder;

public final class ValueEncoderRegistry {

    public final ArrayList<Entry<?>> encoders = new ArrayList<>();

    /**
     * Scans entries in the order they were added and returns the first whose class accepts
     * resourceClass, or null if none does. If an Object entry comes before a String entry, a
     * lookup for String gets the Object encoder.
     */
    public final synchronized <Z> ResourceEncoder<Z> get(Class<Z> resourceClass) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = encoders.get(i);
            // Subclasses of the registered class match as well.
            if (entry.resourceClass.isAssignableFrom(resourceClass)) {
                @SuppressWarnings("unchecked")
                Entry<Z> typedEntry = (Entry<Z>) entry;
                return typedEntry.encoder;
            }
        }
        return null;
    }

    public static final class Entry<Z> {
        public final Class<Z> resourceClass;
        public final ResourceEncoder<Z> encoder;

        public Entry(Class<Z> resourceClass, ResourceEncoder<Z> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }
    }
}
