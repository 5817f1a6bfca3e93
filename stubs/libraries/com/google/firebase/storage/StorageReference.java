// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the members this app calls.
// A reference is a path in the bucket, which here is the folder <files dir>/storage/. putFile copies
// the file into storage/<path> on a background thread (UploadTask); getDownloadUrl answers the
// file:// URL of the stored copy, or fails when nothing is stored at the path.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;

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
        UploadTask task = new UploadTask(storage.getContext(), uri, file());
        task.start();
        return task;
    }

    /** The URL of the object stored at this path, looked up on a background thread. */
    public Task<Uri> getDownloadUrl() {
        final TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        final File file = file();
        StorageTask.EXECUTOR.execute(() -> {
            if (path.isEmpty() || !file.isFile()) {
                source.setException(new FileNotFoundException("Object does not exist at location: /" + path));
            } else {
                source.setResult(Uri.fromFile(file));
            }
        });
        return source.getTask();
    }

    private File file() {
        return new File(storage.getRoot(), path);
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
