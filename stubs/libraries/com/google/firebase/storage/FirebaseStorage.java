// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the members this app calls.
// The storage server can't be had here: the "bucket" is the server whose upload URL the system property
// "telsaza.storage.url" names (the API server replacement sets it); getReference() gives its root,
// and StorageReference sends uploads to it and asks it for their download URLs.
package com.google.firebase.storage;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.net.URL;

public class FirebaseStorage {
    public static final String URL_PROPERTY = "telsaza.storage.url";
    private static FirebaseStorage instance;

    private final Context context;

    private FirebaseStorage(Context context) {
        this.context = context;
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

    /** The storage server's upload URL with the query appended; fails when no server is set. */
    URL url(String query) throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            throw new IOException("No storage server: the system property " + URL_PROPERTY + " is not set");
        }
        return new URL(url + query);
    }

    /**
     * Throws when no Application is running, where the real getInstance needs an initialized
     * default FirebaseApp instead.
     */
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
