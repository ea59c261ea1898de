package com.d.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the app store that the update checker asks for the newest version (a store
 * service, not rebuilt). By default it knows only the installed version; only a test's own call to
 * {@link #setLatestVersion(String)} makes it report a newer one.
 */
public final class Store {

    private static String latestVersion;

    private Store() {
    }

    public static void setLatestVersion(String version) {
        latestVersion = version;
    }

    static String latestVersion(Context context) {
        return latestVersion != null ? latestVersion : installedVersion(context);
    }

    static String installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
