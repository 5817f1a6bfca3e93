// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the members this app calls.
// A reference is a path in the bucket, the storage server of FirebaseStorage. putFile sends the
// content there under the path on a background thread (UploadTask); getDownloadUrl asks the server
// for the http URL it serves the object at, or fails when nothing is stored at the path.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at the relative path below this one ("a/b.jpg"); extra slashes are dropped. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(part);
        }
        return new StorageReference(storage, joined.toString());
    }

    /** Starts uploading the content at uri to this path. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask(storage, uri, path);
        task.start();
        return task;
    }

    /** The URL of the object stored at this path, asked of the storage server on a background thread. */
    public Task<Uri> getDownloadUrl() {
        final TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        StorageTask.EXECUTOR.execute(() -> {
            try {
                HttpURLConnection http = (HttpURLConnection) storage.url("?name=" + URLEncoder.encode(path, "UTF-8")).openConnection();
                if (http.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    // Fails with a FileNotFoundException; the real task fails with a
                    // StorageException whose code is ERROR_OBJECT_NOT_FOUND.
                    throw new FileNotFoundException("Object does not exist at location: /" + path);
                }
                try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
                    source.setResult(Uri.parse(new JSONObject(in.useDelimiter("\\A").next()).getString("url")));
                }
            } catch (IOException | JSONException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
