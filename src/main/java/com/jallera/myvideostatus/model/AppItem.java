/*
 * Filled by Gson; packageName builds the store link, and icon is what Glide loads in
 * AppListAdapter.
 */
package com.jallera.myvideostatus.model;

/**
 * One app of the developer's app list.
 */
public class AppItem {
    private String packageName;
    private String name;
    private String icon;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
