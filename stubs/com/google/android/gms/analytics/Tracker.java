package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker (an analytics service, not rebuilt): keeps the screen
 * name and logs every hit it is sent.
 */
public class Tracker {

    private final String trackingId;
    private String screenName;

    public Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name sent with later hits. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        // Only logs; the real Tracker sends the hit to Google Analytics.
        Log.i("Tracker", trackingId + " screen=" + screenName + " hit=" + hit);
    }
}
