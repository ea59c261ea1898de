package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network load error: carries its message.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
