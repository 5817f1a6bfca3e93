// Stand-in for Firebase Storage's UploadTask (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the members this app calls.
// Copies the content at a Uri (file:// or content://) into the stored file on a background
// thread, 8 KiB at a time, telling the progress listeners after each chunk; succeeds with the
// final TaskSnapshot, fails with the I/O error, or stops when cancelled (the partial copy is
// deleted). The total is -1 when the source does not tell its length, as with the real one.
package com.google.firebase.storage;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final Context context;
    private final Uri source;
    private final File target;
    private volatile long bytesTransferred;
    private volatile long totalByteCount = -1;

    /** The state of an upload at one moment. */
    public class TaskSnapshot {
        private final long transferred;
        private final long total;

        TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }
    }

    UploadTask(Context context, Uri source, File target) {
        this.context = context;
        this.source = source;
        this.target = target;
    }

    @Override
    TaskSnapshot snapshot() {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }

    void start() {
        EXECUTOR.execute(this::run);
    }

    private void run() {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            fail(new IOException("Cannot create " + parent));
            return;
        }
        totalByteCount = length();
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new FileNotFoundException("Cannot read " + source);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (isCancelRequested()) {
                    break;
                }
                out.write(buffer, 0, n);
                bytesTransferred += n;
                notifyProgress();
            }
        } catch (IOException | RuntimeException e) {
            target.delete();
            fail(e);
            return;
        }
        if (isCancelRequested()) {
            target.delete();
            return;
        }
        if (totalByteCount < 0) {
            totalByteCount = bytesTransferred;
        }
        finish(snapshot());
    }

    private long length() {
        if ("file".equals(source.getScheme()) && source.getPath() != null) {
            File file = new File(source.getPath());
            return file.isFile() ? file.length() : -1;
        }
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(source, "r")) {
            return fd == null ? -1 : fd.getLength();
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
