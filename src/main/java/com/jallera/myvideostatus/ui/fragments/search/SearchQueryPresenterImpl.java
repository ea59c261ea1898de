/*
 * Relays between the fragment and the interactor: requests go down to the one interactor it owns,
 * and each interactor callback goes unchanged to the matching view method.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.download.network.model.response.SearchResponse;

public class SearchQueryPresenterImpl implements OnResponseListener, SearchQueryPresenter {

    private final SearchMVP view;
    private final SearchQueryInteractorImpl interactor = new SearchQueryInteractorImpl();

    public SearchQueryPresenterImpl(SearchMVP view) {
        this.view = view;
    }

    @Override
    public void onResponse(SearchResponse response) {
        view.showResults(response);
    }

    @Override
    public void onResponse(SearchResponse response,String pageToken) {
        view.showResults(response,pageToken);
    }

    @Override
    public void onFailure(String errorMessage) {
        view.showError(errorMessage);
    }

    /**
     * Passes itself as the listener, so the replies come back through the three callback methods
     * above.
     */
    public void searchVideos(String query, String maxResults, String part, String key, String pageToken,String flag) {
        interactor.searchVideos(query, maxResults, part, key, pageToken, this,flag);
    }

    public void fetchSearchResults(String query, String maxResults, String part, String key, String pageToken,String flag) {
        interactor.fetchSearchResults(query, maxResults, part, key, pageToken, this,flag);
    }
}
