/*
 * Declares the content server's endpoints for Retrofit; each method returns a Call that the caller
 * executes or enqueues.
 */
package com.jallera.myvideostatus.api;

import com.jallera.myvideostatus.download.api.model.CategoryResponse;
import com.jallera.myvideostatus.download.network.model.response.SearchResponse;
import com.jallera.myvideostatus.model.ResultsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The content server's calls.
 */
public interface ApiService {

    /**
     * The list name fills the path, so getAppData(name) requests name under the base URL.
     */
    @GET("{list}")
    Call<ResultsResponse> getAppData(@Path("list") String list);

    @GET("video_categories")
    Call<CategoryResponse> getVideoCategories();

    @GET("movie_categories")
    Call<CategoryResponse> getMovieCategories();

    @GET("home_categories")
    Call<com.jallera.myvideostatus.download.remote.model.CategoryResponse> getRomanticCategories();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a first page can pass a null
     * pageToken.
     */
    @GET("search")
    Call<SearchResponse> getYoutubeData(@Query("flag") int flag, @Query("q") String query,
                                        @Query("maxResults") String maxResults, @Query("pageToken") String pageToken);
}
