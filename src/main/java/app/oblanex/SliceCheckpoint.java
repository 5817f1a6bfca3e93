/*
 * Mutable record of extraction progress within one file: status, path, byte offset, remaining
 * bytes and previous chunk. The no-argument constructor leaves the numbers at 0 and the path null
 * for the caller to fill in. equals and hashCode use all five fields, with a null path equal only
 * to null. Because the fields are public and mutable, changing one after the object is placed in a
 * hash-based collection changes its hash.
 */
package app.oblanex;

public final class SliceCheckpoint {
    public int fileExtractionStatus;
    public String filePath;
    public long fileOffset;
    public long remainingBytes;
    public int previousChunk;

    public SliceCheckpoint() {
    }

    public SliceCheckpoint(int fileExtractionStatus, String filePath, long fileOffset, long remainingBytes, int previousChunk) {
        this.fileExtractionStatus = fileExtractionStatus;
        this.filePath = filePath;
        this.fileOffset = fileOffset;
        this.remainingBytes = remainingBytes;
        this.previousChunk = previousChunk;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SliceCheckpoint) {
            SliceCheckpoint other = (SliceCheckpoint) o;
            if (this.fileExtractionStatus == other.fileExtractionStatus && (this.filePath != null ? this.filePath.equals(other.filePath) : other.filePath == null) && this.fileOffset == other.fileOffset && this.remainingBytes == other.remainingBytes && this.previousChunk == other.previousChunk) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int h = 1000003 ^ this.fileExtractionStatus;
        int hashCode = this.filePath == null ? 0 : this.filePath.hashCode();
        long j = this.fileOffset;
        long j2 = this.remainingBytes;
        // Each long is folded by XOR of its halves before mixing; an offset of 2^32 + 7
        // contributes 1 ^ 7 = 6.
        return (((((((h * 1000003) ^ hashCode) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.previousChunk;
    }

    public String toString() {
        int i2 = this.fileExtractionStatus;
        String str = this.filePath;
        long j = this.fileOffset;
        long j2 = this.remainingBytes;
        int i3 = this.previousChunk;
        // String.valueOf turns a null path into "null", so the capacity stays valid when filePath
        // is null.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 157);
        sb.append("SliceCheckpoint{fileExtractionStatus=");
        sb.append(i2);
        sb.append(", filePath=");
        sb.append(str);
        sb.append(", fileOffset=");
        sb.append(j);
        sb.append(", remainingBytes=");
        sb.append(j2);
        sb.append(", previousChunk=");
        sb.append(i3);
        sb.append("}");
        return sb.toString();
    }
}
