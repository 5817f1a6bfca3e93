/*
 * Stands in for the host's legacy class android.net.http.AndroidHttpClient, which Robolectric's
 * android-all lacks. Volley's toolbox.Volley names it and only calls it below API 9, so it is
 * never used on this host; the type just has to exist for the class to load.
 */
package android.net.http;

import org.apache.http.client.HttpClient;

/**
 * Never yields a client: newInstance throws, where the platform's returns one.
 */
public abstract class AndroidHttpClient implements HttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        throw new UnsupportedOperationException("AndroidHttpClient is not available on this host");
    }
}
