/*
 * Runs a video search screen: the text the user submits, with a fixed keyword from the arguments
 * appended, goes to a SearchQueryPresenterImpl, whose results come back through showResults and
 * fill the list. Scrolling near the end asks for the next page with the stored page token, and
 * pull-to-refresh repeats the last submitted query from the first page. The flags isNewSearch and
 * isRefreshQuery tell showResults whether to replace the list or append to it, so each must be set
 * before its request is sent. Tapping a card opens PlayVideo, and the fragment asks for portrait
 * orientation while it is resumed.
 */
package com.jallera.myvideostatus.ui.fragments.searchQuery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.kj.mahashivratri.video.status.R;
import com.jallera.myvideostatus.download.network.model.response.SearchResponse;
import com.jallera.myvideostatus.download.network.model.response.VideoItem;
import com.jallera.myvideostatus.ui.fragments.base.BaseSearchFragment;
import com.jallera.myvideostatus.ui.fragments.search.OnVideoClickListener;
import com.jallera.myvideostatus.ui.fragments.search.SearchListingAdapter;
import com.jallera.myvideostatus.ui.fragments.search.SearchQueryPresenterImpl;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.myvideostatus.utils.AppConstants;
import com.jallera.myvideostatus.utils.EndlessScrollListener;
import com.jallera.myvideostatus.utils.MyApplication;
import com.jallera.myvideostatus.utils.NetworkUtils;

import java.util.ArrayList;

public class SearchQueryListingFragment extends BaseSearchFragment implements OnVideoClickListener {

    private int isPaused = 0;
    AdView adView;
    MyApplication application;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.msgLayout)
    LinearLayout msgLayout;

    @BindView(R.id.imgError)
    ImageView imgError;

    @BindView(R.id.txtError)
    TextView txtError;

    @BindView(R.id.rvListing)
    RecyclerView rvListing;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private SearchListingAdapter adapter;
    /**
     * Backing list shared with the adapter; a new search or refresh replaces it, and each further
     * page grows it.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * Token from the latest response, sent with the next load-more request; an empty token asks
     * for the first page.
     */
    private String nextPageToken = "";

    private LinearLayoutManager layoutManager;

    private EndlessScrollListener scrollListener;
    private SearchQueryPresenterImpl presenter;
    /**
     * Last submitted search text with the keyword appended; refresh, load-more and the player
     * intent all reuse it rather than the box's current text.
     */
    private String query;
    /**
     * This flag and the next use 1 for set; showResults clears the list when either is 1 and then
     * resets both to 0, so later pages append.
     */
    private int isRefreshQuery = 0;
    private int isNewSearch = 0;
    private String searchKeyword;

    private void setupSwipeRefreshColors() {
        swipeRefresh.setColorSchemeResources(R.color.colorPurple, R.color.colorYellow, R.color.colorPink);
    }

    /**
     * The keyword is stored under "SRCH". onCreate reads it back and appends it to every typed
     * query.
     */
    public static SearchQueryListingFragment newInstance(String s) {

        SearchQueryListingFragment fragment = new SearchQueryListingFragment();
        Bundle args = new Bundle();
        args.putString("SRCH", s);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the three request paths: the search action, endless scroll and pull-to-refresh. It
     * reads layoutManager, so setupRecyclerView must run first.
     */
    private void setupListeners() {


        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or spaces-only text sends nothing, but the action is still reported as
                    // handled; when text is present, the untrimmed text is what gets sent.
                    if (!edtSearch.getText().toString().trim().isEmpty()) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            swipeRefresh.setRefreshing(true);
                            // For example, typed "dance" with keyword "status" gives "dance
                            // status".
                            query = edtSearch.getText().toString() + " " + searchKeyword;
                            Log.d("query", query);
                            // Marks the coming response as a fresh result set, so showResults
                            // replaces the list instead of appending.
                            isNewSearch = 1;
                            txtError.setText("Keep calm !! \n and \n seat back, we are searching");
                            // A new search asks for 25 results with an empty page token.
                            presenter.searchVideos(query, "25", "snippet", AppConstants.API_KEY, "", "0");

                        } else {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                        // The keyboard is hidden after any non-blank submit, even when there is no
                        // network.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // The search action is consumed even for blank text, so the keyboard does not
                    // apply its own default handling.
                    handled = true;
                }
                return handled;
            }
        });

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                if (!swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(true);
                }

                // Later pages ask for 10 results starting at nextPageToken, and showResults
                // appends them.
                presenter.searchVideos(query, "10", "snippet", AppConstants.API_KEY, nextPageToken, "0");
            }
        };
        rvListing.addOnScrollListener(scrollListener);


        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only runs when the box has text; otherwise the spinner is stopped at
                // once so it does not keep spinning.
                if (!edtSearch.getText().toString().isEmpty()) {
                    isRefreshQuery = 1;
                    // Sends the same 25-result, first-page request as a new search, using the
                    // stored query.
                    presenter.searchVideos(query, "25", "snippet", AppConstants.API_KEY, "", "0");
                } else {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * The adapter shares the videos list, so showResults only changes that list and calls
     * notifyDataSetChanged. Up to 30 off-screen item views stay cached.
     */
    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(getActivity());
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);
        adapter = new SearchListingAdapter(getActivity(), videos, this, application);
        rvListing.setAdapter(adapter);

    }

    /**
     * Binds the views and loads an ad into adView. It then sets up the list before the listeners,
     * because EndlessScrollListener is built from layoutManager; swapping those two calls would
     * hand it null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_search_query, container, false);
        ButterKnife.bind(this, v);
        // The application is passed to the adapter and is notified each time a video is opened.
        application = (MyApplication) getActivity().getApplication();


        adView = (AdView) v.findViewById(R.id.adView);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        adView.loadAd(adRequest);

        setupSwipeRefreshColors();
        setupRecyclerView();
        setupListeners();


        return v;
    }

    /**
     * Passes the video id, title, player thumbnail URL and the current query to PlayVideo, with
     * "flag" fixed at "0", then tells the application a video was opened.
     */
    @Override
    public void onVideoClick(CardView cardView, VideoItem videoItem) {

        Intent intent = new Intent(getActivity(), PlayVideo.class)
                .putExtra("ID", videoItem.getId().getVideoId())
                .putExtra("TITLE", videoItem.getSnippet().getTitle())
                .putExtra("flag", "0")
                .putExtra("IMG", videoItem.getSnippet().getThumbnails().getPlayerThumbnail().getUrl())
                .putExtra("query", query);
        getActivity().startActivity(intent);

        application.onVideoOpened();
    }


    /**
     * Paging example: with 25 videos shown and an empty next page, the message is set to "No video
     * found" and shown. Nothing is cleared, so the list stays non-empty and the check after addAll
     * hides the message again. The message stays only when the list ends up empty, as after a new
     * search with no results.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void showResults(SearchResponse response) {
        if (response.getItems().isEmpty()) {
            if (msgLayout.getVisibility() == View.GONE) {
                msgLayout.setVisibility(View.VISIBLE);
            }
            txtError.setText("Oops !! \n No video found");
            imgError.setImageResource(R.drawable.ic_disappointment);
        } else {
            if (!videos.isEmpty() && msgLayout.getVisibility() == View.VISIBLE) {
                msgLayout.setVisibility(View.GONE);
            }
        }

        // The spinner is stopped for every response.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        // Clearing happens after the empty check but before adding, so a new search with no hits
        // leaves an empty list with the message visible.
        if (isRefreshQuery == 1 || isNewSearch == 1) {
            videos.clear();
            isRefreshQuery = 0;
            isNewSearch = 0;
        }
        videos.addAll(response.getItems());
        if (!videos.isEmpty() && msgLayout.getVisibility() == View.VISIBLE) {
            msgLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Stored last, so the next scroll-triggered request continues after this page.
        nextPageToken = response.getNextPageToken();
    }

    /**
     * The interactor hands results on with the query; they are shown as above.
     */
    @Override
    public void showResults(SearchResponse response, String query) {
        showResults(response);
    }

    /**
     * The error is shown in the message layout.
     * The spinner is stopped so a failed request does not leave it running.
     */
    @Override
    public void showError(String msg) {
        txtError.setText(msg);
        msgLayout.setVisibility(View.VISIBLE);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * Runs before onCreateView, so the keyword and presenter exist before the listeners that use
     * them. getArguments() must be non-null, as newInstance sets it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchKeyword = getArguments().getString("SRCH");
        presenter = new SearchQueryPresenterImpl(this);
        setHasOptionsMenu(true);
    }

    /**
     * Puts focus in the search box and asks for the soft keyboard.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        edtSearch.requestFocus();
        InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);

        // hide the message layout once there are videos to show
        if (!videos.isEmpty() && msgLayout.getVisibility() == View.VISIBLE) {
            msgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pops the back stack, then hides the keyboard using the clicked view's window token.
     */
    @OnClick(R.id.imgBack)
    public void onBackPressed(View v) {
        getFragmentManager().popBackStack();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Portrait is requested here while attached; onPause() hands orientation back to the sensor.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    /**
     * Hands orientation back to the sensor and sets isPaused to 1.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = 1;

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

    }

}
