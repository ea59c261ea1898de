/*
 * Gson-filled page of results; nextPageToken is what a caller passes back as pageToken to get the
 * following page.
 */
package com.jallera.myvideostatus.download.network.model.response;

import java.util.ArrayList;

/**
 * One page of search results and the token of the next page.
 */
public class SearchResponse {
    private ArrayList<VideoItem> items;
    private String nextPageToken;

    public ArrayList<VideoItem> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
