// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (com.google.firebase:firebase-config).
// This is not that library's code: a small replacement with only the members this app calls.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    /** Time of the last successful fetch in epoch milliseconds, or -1 before any. */
    long getFetchTimeMillis();

    /** One of FirebaseRemoteConfig.LAST_FETCH_STATUS_*. */
    int getLastFetchStatus();
}
