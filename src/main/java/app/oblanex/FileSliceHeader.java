/*
 * Immutable header of one file slice, holding its compression method, compressed size, file name
 * and extra data. The id and type go to the superclass with a fixed third argument 0.
 */
package app.oblanex;

public final class FileSliceHeader extends ChunkHeader {
    public final int compressionMethod;
    public final long compressedSize;
    public final String fileName, extraData;

    public FileSliceHeader(int id, String type, int compressionMethod, long compressedSize,
                           String fileName, String extraData) {
        super(id, type, 0);

        this.compressionMethod = compressionMethod;
        this.compressedSize = compressedSize;
        this.fileName = fileName;
        this.extraData = extraData;
    }
}
