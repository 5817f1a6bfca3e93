// Stand-in for Google Analytics' GoogleAnalytics (com.google.android.gms:play-services-analytics).
// This is not that library's code: a plain replacement that sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(context.getString(configResId));
    }
}
