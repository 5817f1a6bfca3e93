// Stand-in for Google Analytics' Tracker (com.google.android.gms:play-services-analytics).
// This is not that library's code: a plain replacement that sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    /**
     * Only stores the flag; the real Tracker also installs an uncaught-exception handler that
     * reports crashes.
     */
    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /** Sends nothing: there is no analytics service here. */
    public void send(Map<String, String> params) {
    }
}
