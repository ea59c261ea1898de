package com.google.android.gms.analytics.e;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics screen-view hit builder.
 */
public class c_2 {

    /** Builds the hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
