// Stand-in for Firebase Storage's UploadTask (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the members this app calls.
// Reads the content at a Uri (file:// or content://) on a background thread, 8 KiB at a time,
// telling the progress listeners after each chunk, then sends it with its path and content type
// (from the path's extension) to the storage server (JSON, the bytes in base64); succeeds with the
// final TaskSnapshot, fails with the I/O error or the server's refusal, or stops when cancelled
// (nothing is sent). The total is -1 when the source does not tell its length, as with the real one.
package com.google.firebase.storage;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final FirebaseStorage storage;
    private final Context context;
    private final Uri source;
    private final String path;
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

    UploadTask(FirebaseStorage storage, Uri source, String path) {
        this.storage = storage;
        this.context = storage.getContext();
        this.source = source;
        this.path = path;
    }

    @Override
    TaskSnapshot snapshot() {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }

    void start() {
        EXECUTOR.execute(this::run);
    }

    private void run() {
        totalByteCount = length();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new FileNotFoundException("Cannot read " + source);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (isCancelRequested()) {
                    return;
                }
                content.write(buffer, 0, n);
                // This counts bytes read from the source, before anything goes over the network,
                // so progress reaches the full length before the upload starts; the real
                // UploadTask counts bytes already sent to the server.
                bytesTransferred += n;
                notifyProgress();
            }
            send(content.toByteArray());
        } catch (IOException | JSONException | RuntimeException e) {
            fail(e);
            return;
        }
        if (totalByteCount < 0) {
            totalByteCount = bytesTransferred;
        }
        finish(snapshot());
    }

    private void send(byte[] bytes) throws IOException, JSONException {
        String type = URLConnection.guessContentTypeFromName(path);
        JSONObject file = new JSONObject().put("name", path).put("content_type", type == null ? "application/octet-stream" : type)
                .put("data", Base64.encodeToString(bytes, Base64.NO_WRAP));
        HttpURLConnection http = (HttpURLConnection) storage.url("").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(file.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() >= 300) {
            throw new IOException("The storage server refused the upload of /" + path + ": HTTP " + http.getResponseCode());
        }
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
