/*
 * Mutable value describing one parsed ZIP entry: name, data size, compression method, a partial
 * flag, an end-of-archive flag and the raw header bytes. isStored treats compression method 0 as
 * stored. isDirectory treats a name ending in "/" as a directory, and a null name is never a
 * directory. equals and hashCode compare the header bytes by content through Arrays, so two
 * entries built from identical headers match.
 */
package app.oblanex;

import java.util.Arrays;

public final class ZipFileEntry {
    public String name;
    public long size;
    public int compressionMethod;
    /**
     * Only stored, compared and printed here.
     */
    public boolean partial;
    public boolean endOfArchive;
    /**
     * Written to the sink as-is by ZipExtractionOutputStream, and its length sets data offsets
     * there.
     */
    public byte[] headerBytes;

    public ZipFileEntry() {
    }

    public ZipFileEntry(String name, long size, int compressionMethod, boolean partial, boolean endOfArchive, byte[] headerBytes) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.partial = partial;
        this.endOfArchive = endOfArchive;
        this.headerBytes = headerBytes;
    }

    public final boolean isStored() {
        return compressionMethod == 0;
    }

    public final boolean isDirectory() {
        if (name == null) {
            return false;
        }
        return name.endsWith("/");
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ZipFileEntry) {
            ZipFileEntry other = (ZipFileEntry) o;
            if ((this.name != null ? this.name.equals(other.name) : other.name == null) && this.size == other.size && this.compressionMethod == other.compressionMethod && this.partial == other.partial && this.endOfArchive == other.endOfArchive && Arrays.equals(this.headerBytes, other.headerBytes)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int h = 1000003 * ((this.name == null ? 0 : this.name.hashCode()) ^ 1000003);
        long j = this.size;
        // Booleans hash as 1231 or 1237, the same values Boolean.hashCode uses; a null header
        // array hashes to 0.
        return (((((h ^ ((int) (j ^ (j >>> 32)))) * 1000003 ^ this.compressionMethod) * 1000003 ^ (this.partial ? 1231 : 1237)) * 1000003 ^ (this.endOfArchive ? 1231 : 1237)) * 1000003) ^ Arrays.hashCode(this.headerBytes);
    }

    public String toString() {
        String str = this.name;
        long j = this.size;
        int i2 = this.compressionMethod;
        boolean z = this.partial;
        boolean z2 = this.endOfArchive;
        String arrays = Arrays.toString(this.headerBytes);
        // Both name and header text pass through String.valueOf, so null values count as "null" in
        // the starting capacity.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 126 + String.valueOf(arrays).length());
        sb.append("ZipEntry{name=");
        sb.append(str);
        sb.append(", size=");
        sb.append(j);
        sb.append(", compressionMethod=");
        sb.append(i2);
        sb.append(", isPartial=");
        sb.append(z);
        sb.append(", isEndOfArchive=");
        sb.append(z2);
        sb.append(", headerBytes=");
        sb.append(arrays);
        sb.append("}");
        return sb.toString();
    }
}
