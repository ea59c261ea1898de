/*
 * Mirrors SearchQueryInteractor's two calls without the listener argument; neither returns
 * anything.
 */
package com.jallera.myvideostatus.ui.fragments.search;

/**
 * Starts searches for its view.
 */
public interface SearchQueryPresenter {
    void searchVideos(String query, String maxResults, String part, String key, String pageToken, String flag);

    void fetchSearchResults(String query, String maxResults, String part, String key, String pageToken, String flag);
}
