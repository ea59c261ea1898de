/*
 * Plain string constants, which the compiler copies into every class that uses them.
 */
package com.jallera.myvideostatus.utils;

/**
 * Values the search screens send and show.
 */
public class AppConstants {
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String NO_INTERNET_MESSAGE = "No Internet Connection";
}
