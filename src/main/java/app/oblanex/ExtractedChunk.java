/*
 * Carries one chunk's header fields, including sizes, a CRC value, flags, a file name and a
 * modification time, together with an InputStream over its data. The stream is stored but never
 * read or closed here. Type and name go to the superclass with a fixed third argument 0.
 */
package app.oblanex;

import java.io.InputStream;

public final class ExtractedChunk extends ChunkHeader {
    public final int compressionMethod;
    public final long compressedSize;
    public final int crc32;
    public final long uncompressedSize;
    public final int flags;
    public final String fileName;
    public final long lastModified;
    public final InputStream stream;

    public ExtractedChunk(int type, String name, int compressionMethod, long compressedSize,
                          int crc32, long uncompressedSize, int flags, String fileName,
                          long lastModified, InputStream stream) {
        super(type, name, 0);

        this.compressionMethod = compressionMethod;
        this.compressedSize = compressedSize;
        this.crc32 = crc32;
        this.uncompressedSize = uncompressedSize;
        this.flags = flags;
        this.fileName = fileName;
        this.lastModified = lastModified;

        this.stream = stream;
    }
}
