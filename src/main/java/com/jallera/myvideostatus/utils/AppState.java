/*
 * fullScreenFlag is a mutable static, null until set and shared by every screen in the process.
 */
package com.jallera.myvideostatus.utils;

/**
 * State shared between the screens.
 */
public class AppState {
    public static String fullScreenFlag;
}
