/*
 * A new SimpleDateFormat is built on each call because that class is not thread-safe; Locale.US
 * fixes the month abbreviations.
 */
package com.jallera.myvideostatus.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for the listings.
 */
public class DateUtils {

    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(millis));
    }
}
