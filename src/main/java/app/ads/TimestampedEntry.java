/*
 * Immutable pair of an EntryData and a long timestamp.
 */
package app.ads;

public final class TimestampedEntry {
    public final EntryData entry;
    public final long timestampUs;

    public TimestampedEntry(EntryData entry, long timestampUs) {
        this.entry = entry;
        this.timestampUs = timestampUs;
    }
}
