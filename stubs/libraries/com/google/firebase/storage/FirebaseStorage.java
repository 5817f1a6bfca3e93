// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the members this app calls.
// The storage server can't be had here, so the "bucket" is the folder storage/ under the app's
// files dir: getReference() gives its root, and StorageReference keeps uploads in it.
package com.google.firebase.storage;

import android.app.Application;
import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final Context context;
    private final File root;

    private FirebaseStorage(Context context) {
        this.context = context;
        this.root = new File(context.getFilesDir(), "storage");
    }

    /** The one instance of the app, bound to the running Application (as the real one is to FirebaseApp). */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(currentApplication());
        }
        return instance;
    }

    /** The root of the bucket; child(..) walks down from it. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    Context getContext() {
        return context;
    }

    File getRoot() {
        return root;
    }

    private static Context currentApplication() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("FirebaseStorage needs a running Application");
            }
            return app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("FirebaseStorage needs a running Application", e);
        }
    }
}
