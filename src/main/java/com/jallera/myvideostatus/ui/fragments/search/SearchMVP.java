package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.download.network.model.response.SearchResponse;

/**
 * Callbacks the search presenter uses to update its view.
 */
public interface SearchMVP {
    void showResults(SearchResponse response);
    void showResults(SearchResponse response, String pageToken);
    void showError(String errorMessage);
}
