// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config).
// This is not that library's code: a small replacement with only the members this app calls.
// fetch() reads one JSON object (key -> value) over HTTP from the URL in the system property
// "telsaza.remoteconfig.url"; with no property the fetch fails. As in the real library, fetched
// values become active only through activate(), and the getters read the active values with the
// library's defaults ("", 0, false). Values are kept in memory for the process.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String URL_PROPERTY = "telsaza.remoteconfig.url";
    private static final int FETCH_TIMEOUT_MILLIS = 60_000;

    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetchedValues;
    private long fetchedTimeMillis = -1;
    private Map<String, String> activeValues = Collections.emptyMap();
    private long activeFetchTimeMillis = -1;
    private volatile int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private volatile long lastSuccessfulFetchTimeMillis = -1;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(final FirebaseRemoteConfigSettings configSettings) {
        return Tasks.call(executor, () -> {
            settings = configSettings;
            return null;
        });
    }

    public FirebaseRemoteConfigInfo getInfo() {
        final int status = lastFetchStatus;
        final long time = lastSuccessfulFetchTimeMillis;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public long getFetchTimeMillis() {
                return time;
            }

            @Override
            public int getLastFetchStatus() {
                return status;
            }
        };
    }

    /**
     * Fetches unless values fetched less than the settings' minimum interval ago are still held, in
     * which case those are kept, as the real library serves its cache.
     */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            long interval = settings.getMinimumFetchIntervalInSeconds();
            synchronized (this) {
                if (lastSuccessfulFetchTimeMillis >= 0
                        && System.currentTimeMillis() - lastSuccessfulFetchTimeMillis < interval * 1000L) {
                    return null;
                }
            }
            Map<String, String> values;
            try {
                values = download();
            } catch (Exception e) {
                lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
                // The cause is wrapped in the base FirebaseRemoteConfigException; the real library
                // throws its FirebaseRemoteConfigClientException or
                // FirebaseRemoteConfigServerException subclasses.
                throw new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(), e);
            }
            synchronized (this) {
                fetchedValues = values;
                fetchedTimeMillis = System.currentTimeMillis();
                lastSuccessfulFetchTimeMillis = fetchedTimeMillis;
                lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
            }
            return null;
        });
    }

    /** Completes with true when newer fetched values were activated, false otherwise. */
    public Task<Boolean> activate() {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                if (fetchedValues == null || fetchedTimeMillis <= activeFetchTimeMillis) {
                    return false;
                }
                activeValues = fetchedValues;
                activeFetchTimeMillis = fetchedTimeMillis;
                return true;
            }
        });
    }

    /**
     * Reads only the activated fetch; the real getter falls back to in-app defaults set through
     * setDefaultsAsync, which this class lacks, before the empty string.
     */
    public synchronized String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized long getLong(String key) {
        String value = activeValues.get(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // not a number: the default is returned, as in the real library
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public synchronized boolean getBoolean(String key) {
        String value = activeValues.get(key);
        if (value != null) {
            String v = value.trim().toLowerCase(Locale.ROOT);
            switch (v) {
                case "1": case "true": case "t": case "yes": case "y": case "on":
                    return true;
                default:
                    return false;
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    private static Map<String, String> download() throws IOException, org.json.JSONException {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            throw new IOException("no remote config URL (system property " + URL_PROPERTY + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(FETCH_TIMEOUT_MILLIS);
        connection.setReadTimeout(FETCH_TIMEOUT_MILLIS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }
}
