/*
 * Stores itself in instance at startup so that static helpers such as NetworkUtils can reach the
 * application. The tracker is built on first use and reused after that.
 */
package com.jallera.myvideostatus.utils;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: owns the app-wide analytics tracker and reports menu clicks and opened videos
 * to it.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    static MyApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads cannot each create a tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker("UA-YOUR-TRACKING-ID");
        }
        return tracker;
    }

    public void onMenuButtonClick() {
        sendEvent("menu_button_click");
    }

    public void onVideoOpened() {
        sendEvent("video_opened");
    }

    private void sendEvent(String action) {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "event");
        hit.put("&ea", action);
        // Every event is a map holding the hit type event and the action name, handed to the
        // tracker.
        getTracker().a(hit);
    }
}
