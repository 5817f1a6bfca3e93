// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (com.google.firebase:firebase-perf).
// This is not that library's code: it measures nothing and passes connections and streams through.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object getContent(URL url) throws IOException {
        return url.getContent();
    }
}
