package com.d.a.a.a;

/**
 * Stand-in for the update checker's version sources.
 */
public enum d {
    GOOGLE_PLAY
}
