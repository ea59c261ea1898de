/*
 * Sends search requests through Retrofit and reports each outcome to an OnResponseListener.
 * searchVideos checks connectivity first and answers success with the two-argument onResponse,
 * passing the query as the second argument. fetchSearchResults skips that check and answers with
 * the one-argument form. Both turn the flag into an integer for the request and report failures as
 * text.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.api.ApiClient;
import com.jallera.myvideostatus.api.ApiConstants;
import com.jallera.myvideostatus.api.ApiService;
import com.jallera.myvideostatus.download.DownloadService;
import com.jallera.myvideostatus.download.network.model.response.SearchResponse;
import com.jallera.myvideostatus.utils.AppConstants;
import com.jallera.myvideostatus.utils.NetworkUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchQueryInteractorImpl implements SearchQueryInteractor {

    private final DownloadService apiService = ApiClient.createService(DownloadService.class, ApiConstants.BASE_URL);
    private Call<ResponseBody> pendingCall;
    /**
     * Client for the search endpoint, used by both request methods.
     */
    private final ApiService searchApi = ApiClient.createService(ApiService.class, ApiConstants.BASE_URL);

    public void cancelPendingRequest() {
        if (pendingCall != null) pendingCall.cancel();
        if (pendingCall != null) { }
    }

    public void searchVideos(final String query, String maxResults, String part, final String key, String pageToken, final OnResponseListener listener, final String flag) {
        // Without a network the listener gets the failure message at once, on the caller's thread,
        // and no request is made.
        if (NetworkUtils.isNetworkAvailable()) {
            // Flag, query, page size and page token go into the request. A null or non-numeric flag
            // makes Integer.valueOf throw NumberFormatException before any call is made.
            searchApi.getYoutubeData(Integer.valueOf(flag), query, maxResults, pageToken).enqueue(new Callback<SearchResponse>() {

                // Retrofit delivers these callbacks on the Android main thread, so the listener
                // may update views directly.
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    // Any 2xx status counts as success here, and the query string goes back as the
                    // second argument; other statuses get a fixed retry message.
                    if (response.isSuccessful()) {
                        listener.onResponse(response.body(), query);
                    } else {
                        listener.onFailure("Please try again, pull to refresh");
                    }
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    // Network and conversion failures get a fixed message; the throwable itself is
                    // not reported.
                    listener.onFailure("Don't keep calm, Please try again");
                }
            });
        } else {
            listener.onFailure(AppConstants.NO_INTERNET_MESSAGE);
        }
    }

    /**
     * Same request without the connectivity check, so with no network the failure arrives through
     * onFailure below.
     */
    public void fetchSearchResults(String query, String maxResults, final String part, final String key, String pageToken, final OnResponseListener listener, final String flag) {
        searchApi.getYoutubeData(Integer.valueOf(flag), query, maxResults, pageToken).enqueue(new Callback<SearchResponse>() {

            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // Only status 200 with a body counts as success; every other reply, an error
                // status without a body among them, is reported with its status message.
                if (response.body() != null && response.raw().code() == 200) {
                    // Uses the one-argument form, unlike searchVideos.
                    listener.onResponse(response.body());
                } else {
                    // The raw HTTP status message is passed on as the error text.
                    listener.onFailure(response.raw().message());
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // Messages that mention the host are replaced with generic text.
                // A missing message gets the same text.
                if (t.getLocalizedMessage() == null || t.getLocalizedMessage().contains("www.googleapis.com")) {
                    listener.onFailure("Please try again");
                } else {
                    listener.onFailure(t.getLocalizedMessage());
                }
            }
        });
    }
}
