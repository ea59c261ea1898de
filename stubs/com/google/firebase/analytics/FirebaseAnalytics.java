package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (an analytics service, not rebuilt): one instance that logs its
 * creation.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            // No events are collected or sent, unlike the real FirebaseAnalytics.
            instance = new FirebaseAnalytics();
            Log.i("FirebaseAnalytics", "started for " + context.getPackageName());
        }
        return instance;
    }
}
