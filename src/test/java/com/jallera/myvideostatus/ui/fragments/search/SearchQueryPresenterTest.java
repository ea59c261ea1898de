/*
 * Checks SearchQueryPresenterImpl on its own against the local content server, with a recording
 * view in place of a fragment. Each call replies asynchronously, so the test clears the recorded
 * field, calls the presenter and waits until that field is set again; only the offline case is
 * reported before the call returns. searchVideos hands on a token along with its results, while
 * fetchSearchResults leaves the token unset.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jallera.TestAccess;
import com.jallera.myvideostatus.download.network.model.response.SearchResponse;
import com.jallera.myvideostatus.utils.AppConstants;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchQueryPresenterTest {

    /** The view as the fragments are: records what the presenter hands on. */
    static class View implements SearchMVP {
        SearchResponse results;
        String token;
        String error;

        @Override
        public void showResults(SearchResponse response) {
            results = response;
        }

        @Override
        public void showResults(SearchResponse response, String pageToken) {
            results = response;
            token = pageToken;
        }

        @Override
        public void showError(String errorMessage) {
            error = errorMessage;
        }
    }

    private final View view = new View();
    /**
     * Built per test instance, since JUnit makes a new instance for each test method.
     */
    private final SearchQueryPresenterImpl presenter = new SearchQueryPresenterImpl(view);

    @Before
    public void setUp() throws Exception {
        TestAccess.startServer();
    }

    @Test
    public void searchVideosPagesThroughTheServersResultsNewestFirst() {
        // Five results per page from an empty page token; the callback receives the query text as
        // its token.
        presenter.searchVideos("lyrical video status", "5", "snippet", AppConstants.API_KEY, "", "0");
        TestAccess.await(() -> view.results != null);
        assertEquals(5, view.results.getItems().size());
        assertEquals("Lyrical video status song 60", view.results.getItems().get(0).getSnippet().getTitle());
        assertEquals("lyrical video status", view.token);

        // The reply's next-page token fetches the following page: the first page starts at song
        // 60, so the second begins at lyr55.
        String next = view.results.getNextPageToken();
        String firstOfPageOne = view.results.getItems().get(0).getId().getVideoId();
        view.results = null;
        presenter.searchVideos("lyrical video status", "5", "snippet", AppConstants.API_KEY, next, "0");
        TestAccess.await(() -> view.results != null);
        assertEquals("lyr55", view.results.getItems().get(0).getId().getVideoId());
        assertNotEquals(firstOfPageOne, view.results.getItems().get(0).getId().getVideoId());
    }

    @Test
    public void searchVideosReportsHttpErrorFailureAndNoNetwork() throws Exception {
        // With "7" as the last argument the server replies with an error, which searchVideos turns
        // into the pull-to-refresh message.
        presenter.searchVideos("anything", "5", "snippet", AppConstants.API_KEY, "", "7");
        TestAccess.await(() -> view.error != null);
        assertEquals("Please try again, pull to refresh", view.error);

        // With the server down the request itself fails and a different message is shown; the
        // server is restarted before the offline case.
        ContentServer.stop();
        view.error = null;
        presenter.searchVideos("lyrical", "5", "snippet", AppConstants.API_KEY, "", "0");
        TestAccess.await(() -> view.error != null);
        assertEquals("Don't keep calm, Please try again", view.error);
        TestAccess.startServer();

        TestAccess.offline();
        view.error = null;
        presenter.searchVideos("lyrical", "5", "snippet", AppConstants.API_KEY, "", "0");
        // Offline, the error is reported without a request, so no wait is needed.
        assertEquals(AppConstants.NO_INTERNET_MESSAGE, view.error);
    }

    @Test
    public void fetchSearchResultsHandsOnResultsAndFailures() throws Exception {
        presenter.fetchSearchResults("latest bollywood video song", "3", "snippet", AppConstants.API_KEY, "", "0");
        TestAccess.await(() -> view.results != null);
        assertEquals(3, view.results.getItems().size());
        // The token stays null here, unlike searchVideos, which passes the query on.
        assertEquals(null, view.token);

        presenter.fetchSearchResults("anything", "3", "snippet", AppConstants.API_KEY, "", "7");
        TestAccess.await(() -> view.error != null);
        // Here the HTTP error is passed on as its reason text rather than a fixed message.
        assertEquals("Bad Request", view.error);

        view.error = null;
        ContentServer.stop();
        presenter.fetchSearchResults("song", "3", "snippet", AppConstants.API_KEY, "", "0");
        TestAccess.await(() -> view.error != null);
        // A connection failure passes on the exception's message, which names the local server's
        // host.
        assertTrue(view.error, view.error.contains("127.0.0.1"));
        TestAccess.startServer();
    }
}
