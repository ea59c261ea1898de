/*
 * Read once, when the class is initialized; Retrofit rejects a base URL that does not end with a
 * slash.
 */
package com.jallera.myvideostatus.api;

/**
 * Where the content server answers. The address is a setting (the system property
 * "content.server.url") that points at this machine unless it is set.
 */
public class ApiConstants {
    public static final String BASE_URL = System.getProperty("content.server.url", "http://127.0.0.1:8089/");
}
