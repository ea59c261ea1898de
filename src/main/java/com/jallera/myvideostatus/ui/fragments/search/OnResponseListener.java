/*
 * Search callbacks: a response with or without a second string, or a failure message. The
 * interactor's searchVideos passes the query as that string.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.download.network.model.response.SearchResponse;

public interface OnResponseListener {
     void onResponse(SearchResponse response);
     void onResponse(SearchResponse response,String pageToken);
     void onFailure(String errorMessage);
}
