/*
 * Gson-filled app list, read from the key appList, which AppListAdapter shows.
 */
package com.jallera.myvideostatus.model;

import java.util.ArrayList;

/**
 * The content server's app list.
 */
public class ResultsResponse {
    private ArrayList<AppItem> appList;

    public ArrayList<AppItem> getAppList() {
        return appList;
    }
}
