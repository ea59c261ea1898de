/*
 * Both methods take the same arguments and return nothing; the outcome goes to the listener, so
 * callers must not expect it when the call returns.
 */
package com.jallera.myvideostatus.ui.fragments.search;

/**
 * Runs searches and reports their outcome to an OnResponseListener.
 */
public interface SearchQueryInteractor {
    void searchVideos(String query, String maxResults, String part, String key, String pageToken, OnResponseListener listener, String flag);

    void fetchSearchResults(String query, String maxResults, String part, String key, String pageToken, OnResponseListener listener, String flag);
}
