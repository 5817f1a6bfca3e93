/*
 * OutputStream that parses a ZIP byte stream as it is written. Stored file entries are copied to
 * files under outputDirectory, while headers, compressed data and the archive tail go to
 * assetPackSink. write(byte[],int,int) loops over the buffer: when no entry is in progress it has
 * ZipEntryParser read the next header, then routes that entry's bytes until the buffer is used up.
 * currentEntry, remainingBytes and writtenBytes carry state across calls, so input may be split at
 * any byte. The one-byte and whole-array writes both funnel into that method.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.o_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Stored file entries are written under the output directory; all other data goes to the sink.
public final class ZipExtractionOutputStream extends OutputStream {
    public final o_2 assetPackSink;
    public final File outputDirectory;
    /**
     * Bytes of the current entry's data still expected; together with writtenBytes at 0 it means
     * the next bytes start a header.
     */
    public long remainingBytes;
    public final ZipEntryParser parser = new ZipEntryParser();
    public ZipFileEntry currentEntry;
    public FileOutputStream currentOutput;
    /**
     * Nonzero only after the end-of-archive record; it then keeps all later input on the tail
     * branch and gives the sink offset.
     */
    public long writtenBytes;

    @Override
    public final void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        int bytesToWrite;
        while (len > 0) {
            if (this.remainingBytes == 0 && this.writtenBytes == 0) {
                int bytesParsed = this.parser.parse(b, off, len);
                // On -1 the call ends with remainingBytes and writtenBytes still 0, so the next
                // write tries to parse a header again.
                if (bytesParsed == -1) {
                    return;
                }
                off += bytesParsed;
                len -= bytesParsed;

                this.currentEntry = this.parser.getEntry();
                if (this.currentEntry.endOfArchive) {
                    // The tail header goes to the sink first, and writtenBytes becomes its length
                    // so the tail data below follows it.
                    this.remainingBytes = 0;
                    this.assetPackSink.k(this.currentEntry.headerBytes, this.currentEntry.headerBytes.length);
                    this.writtenBytes = this.currentEntry.headerBytes.length;
                } else if (this.currentEntry.isStored() && !this.currentEntry.isDirectory()) {
                    // The header reaches the sink before the entry's file is opened.
                    this.assetPackSink.f(this.currentEntry.headerBytes);
                    File outputFile = new File(this.outputDirectory, this.currentEntry.name);
                    // Entry names must not lead outside the output directory.
                    if (!outputFile.getCanonicalPath().startsWith(this.outputDirectory.getCanonicalPath() + File.separator)) {
                        throw new IOException("Zip entry is outside of the output directory: " + this.currentEntry.name);
                    }
                    outputFile.getParentFile().mkdirs();
                    this.remainingBytes = this.currentEntry.size;
                    this.currentOutput = new FileOutputStream(outputFile);
                } else {
                    this.assetPackSink.k(this.currentEntry.headerBytes, this.currentEntry.headerBytes.length);
                    // Compressed entries and directory entries pass their headers to the sink;
                    // compressed data then follows through the last branch below.
                    this.remainingBytes = this.currentEntry.size;
                }
            }

            if (this.currentEntry.isDirectory()) {
                continue;
            }

            if (this.currentEntry.endOfArchive) {
                bytesToWrite = len;
                this.assetPackSink.c(this.writtenBytes, b, off, bytesToWrite);
                this.writtenBytes += bytesToWrite;
            } else if (this.currentEntry.isStored()) {
                // Capping at remainingBytes keeps one entry's bytes from running into the next
                // header; len 100 with 30 remaining writes 30 and leaves 70 for the next pass.
                bytesToWrite = (int) Math.min(len, this.remainingBytes);
                this.currentOutput.write(b, off, bytesToWrite);
                this.remainingBytes -= bytesToWrite;
                if (this.remainingBytes == 0) {
                    // The file closes when its data ends, and the zero counters send the next pass
                    // back to header parsing.
                    this.currentOutput.close();
                }
            } else {
                bytesToWrite = (int) Math.min(len, this.remainingBytes);
                // The sink offset is the header length plus the bytes already sent; header 40,
                // size 1000 and 600 remaining give 40 + 400 = 440.
                this.assetPackSink.c(
                        this.currentEntry.headerBytes.length + this.currentEntry.size - this.remainingBytes,
                        b, off, bytesToWrite);
                this.remainingBytes -= bytesToWrite;
            }

            off += bytesToWrite;
            len -= bytesToWrite;
        }
    }

    public ZipExtractionOutputStream(File outputDirectory, o_2 assetPackSink) {
        this.outputDirectory = outputDirectory;
        this.assetPackSink = assetPackSink;
    }
}
