package com.d.a.a.a;

/**
 * Stand-in for the update checker's display kinds.
 */
public enum b_2 {
    DIALOG
}
