/*
 * Shows a paged list of videos for a query, with a banner ad, pull-to-refresh and a search button,
 * and opens a player screen when a row is tapped. Requests go through SearchQueryPresenterImpl,
 * which calls back into showResults or showError. Results are appended to videoList, the list
 * shared with SearchListingAdapter, and nextPageToken is kept for the next page. The first page is
 * requested in onActivityCreated only while pausedState is LIST_EMPTY; onPause marks it filled, so
 * a view created again from the back stack reuses the list without a new request. Scrolling near
 * the end loads the next page, while a refresh sets refreshPending so that the next result
 * replaces the list instead of extending it.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kj.mahashivratri.video.status.R;
import com.jallera.myvideostatus.download.network.model.response.SearchResponse;
import com.jallera.myvideostatus.download.network.model.response.VideoItem;
import com.jallera.myvideostatus.ui.fragments.base.BaseSearchFragment;
import com.jallera.myvideostatus.ui.fragments.searchQuery.SearchQueryListingFragment;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.myvideostatus.utils.AppConstants;
import com.jallera.myvideostatus.utils.EndlessScrollListener;
import com.jallera.myvideostatus.utils.MyApplication;
import com.jallera.myvideostatus.utils.NetworkUtils;

import java.util.ArrayList;

public class SearchListingFragment extends BaseSearchFragment implements OnVideoClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String QUERY_KEY = "QUERY";
    private static final String FLAG_KEY = "FLAG";
    private static final String IS_FULL_SCREEN_KEY = "IS_FULL_SCREEN";


    private SearchListingAdapter adapter;
    /**
     * Passed on unchanged to the player screen as an intent extra.
     */
    String isFullScreen;

    private LinearLayoutManager layoutManager;
    private EndlessScrollListener endlessScrollListener;
    Toolbar toolbar;
    private DrawerLayout drawerLayout;

    private String query;
    private String flag;
    /**
     * LIST_EMPTY until the first pause; after that, onActivityCreated skips the initial request.
     */
    private int pausedState = LIST_EMPTY;
    private static final int LIST_EMPTY = 0, LIST_FILLED = 1;

    /**
     * Backing list shared by reference with the adapter; showResults appends to it, or clears it
     * first after a refresh.
     */
    private ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    /**
     * Token from the latest response, sent with the next scroll-triggered request; a refresh
     * requests again with an empty token instead.
     */
    private String nextPageToken = "";

    @BindView(R.id.rvListing) RecyclerView rvListing;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.msgLayout) LinearLayout msgLayout;
    @BindView(R.id.txtError) TextView txtError;
    @BindView(R.id.imgError) ImageView imgError;
    @BindView(R.id.txtScreenTitle) TextView txtScreenTitle;
    /**
     * Not bound by annotation; onCreateView looks it up by id.
     */
    AdView adView;
    MyApplication application;

    /**
     * Holds 1 while a pull-to-refresh waits for its reply; the next showResults clears the list
     * and resets it to 0.
     */
    private int refreshPending = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private boolean isScrolling = false;
    private View rootView;
    private SearchQueryPresenterImpl presenter;

    /**
     * Stores the three strings in the arguments bundle, which stays with the fragment when it is
     * recreated and is read in onCreate.
     */
    public static SearchListingFragment newInstance(String query,String flag,String isFullScreen) {
        SearchListingFragment fragment = new SearchListingFragment();
        Bundle args = new Bundle();
        args.putString(QUERY_KEY, query);
        args.putString(FLAG_KEY,flag);
        args.putString(IS_FULL_SCREEN_KEY,isFullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_search_listing, container, false);
        // Binding must run before the setup calls below, which use swipeRefresh and rvListing.
        ButterKnife.bind(this, rootView);
        application = (MyApplication)getActivity().getApplication();

        // A view created again from the back stack gets a new banner; the previous one goes.
        if (adView != null) adView.destroy();
        adView = (AdView)rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
       // The toolbar comes from this fragment's layout and the drawer from the activity's, so the
       // toggle links the two.
       toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(
                getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState sets the toggle icon to match whether the drawer is open.
        drawerToggle.syncState();

        // The toolbar is assigned above because setupRecyclerView sets its title.
        setupSwipeRefresh();
        // The order matters: setupRecyclerView creates layoutManager, which setupListeners then
        // hands to the endless scroll listener.
        setupRecyclerView();
        setupListeners();
         return rootView;
    }

    @Override
    public void onVideoClick(CardView view, VideoItem item) {

        // The extras carry the video id, the title, the player thumbnail URL and this fragment's
        // query, flag and full-screen value to PlayVideo.
        Intent intent = new Intent(getActivity(), PlayVideo.class)
                .putExtra("ID", item.getId().getVideoId())
                .putExtra("TITLE", item.getSnippet().getTitle())
                .putExtra("flag", flag)
                .putExtra("IMG",item.getSnippet().getThumbnails().getPlayerThumbnail().getUrl())
                .putExtra("query",query)
                .putExtra("IS_FULL_SCREEN",isFullScreen);


        // Scene transitions need Lollipop or later; the card view is the shared element, matched
        // by the transition name string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(),
                    view,
                    getString(R.string.activity_mixed_trans));
            startActivity(intent, optionsCompat.toBundle());
        } else {
            startActivity(intent);
        }

            // Runs after the activity is started, on both branches.
            application.onVideoOpened();

    }

    @SuppressLint("WrongConstant")
    @Override
    public void showResults(SearchResponse response) {
        // Hides any earlier error and stops the spinner before the list changes.
        if (msgLayout.getVisibility() == View.VISIBLE) msgLayout.setVisibility(View.GONE);
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        // A pending refresh replaces the list: it is cleared here, before the new items are added,
        // and the flag is reset.
        if (refreshPending == 1) {
            videoList.clear();
            refreshPending = 0;
        }
        if (rvListing.getVisibility() == View.GONE) rvListing.setVisibility(View.VISIBLE);
        // Items are appended, so a scroll-triggered page extends the list.
        videoList.addAll(response.getItems());
        adapter.notifyDataSetChanged();
        // Saved so the next load-more request continues from this page.
        nextPageToken = response.getNextPageToken();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void showResults(SearchResponse response, String pageToken) {
        // Same steps as the single-argument overload; the presenter routes replies to searchVideos
        // here.
        if (msgLayout.getVisibility() == View.VISIBLE) msgLayout.setVisibility(View.GONE);
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        if (refreshPending == 1) {
            videoList.clear();
            refreshPending = 0;
        }
        if (rvListing.getVisibility() == View.GONE) rvListing.setVisibility(View.VISIBLE);
        videoList.addAll(response.getItems());
        adapter.notifyDataSetChanged();
        nextPageToken = response.getNextPageToken();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void showError(String errorMessage) {
        // An error hides the list and shows the message layout; the rows stay in videoList and
        // come back with the next successful result.
        txtError.setText(errorMessage);
        rvListing.setVisibility(View.GONE);
        msgLayout.setVisibility(View.VISIBLE);
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment instance, before any view exists;
        // onActivityCreated is the first to use it.
        presenter = new SearchQueryPresenterImpl(this);
        setHasOptionsMenu(true);
        // getArguments returns null if the fragment was not built through newInstance.
        query = getArguments().getString(QUERY_KEY);
        flag = getArguments().getString(FLAG_KEY);
        isFullScreen=getArguments().getString(IS_FULL_SCREEN_KEY);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first display, the spinner starts and the first page of 50 is requested with an empty
        // page token; later displays keep the existing list.
        if (pausedState == LIST_EMPTY) {
            if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
            presenter.searchVideos(query, "50", "snippet", AppConstants.API_KEY, "", flag);
        } else {
            if (msgLayout.getVisibility() == View.VISIBLE) msgLayout.setVisibility(View.GONE);
        }
    }

    private void setupSwipeRefresh() {
        // The spinner cycles through the three app colours.
        swipeRefresh.setColorSchemeResources(
                R.color.colorPurple,
                R.color.colorYellow,
                R.color.colorPink);
    }

    private void setupRecyclerView() {
        // The toolbar shows the query as its title.
        toolbar.setTitle(query);
        layoutManager = new LinearLayoutManager(getActivity());

        String[] testDeviceList = {
                "17A54FB194A99760FE9BE194B4DB17A3",
                "B3EEABB8EE11C2BE770B684D95219ECB"};
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Keeps up to 30 off-screen rows bound, so scrolling back over them does not rebind them
        // or reload their ads and thumbnails.
        rvListing.setItemViewCacheSize(30);

        rvListing.setLayoutManager(layoutManager);

        // A new adapter is made on each onCreateView, but it wraps the same videoList, so a
        // returning view shows the rows already kept.
        adapter = new SearchListingAdapter(getActivity(), videoList,this, application);

        // The RecyclerView gets the wrapper, which with the Builder defaults inserts an ad row
        // after every five videos.
        FBNativeAdAdapter adAdapterFactory = FBNativeAdAdapter.Builder.with(getActivity().getString(R.string.facebook_native_ad_id),adapter).build();
        rvListing.setAdapter(adAdapterFactory);
    }

    private void setupListeners() {
        // The listener is tied to layoutManager, so setupRecyclerView must have run first.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(true);
                // Asks for the next page of 50, continuing from the token of the last response.
                presenter.searchVideos(query, "50", "snippet", AppConstants.API_KEY, nextPageToken,flag);
            }
        };
        rvListing.addOnScrollListener(endlessScrollListener);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable()) {
                    // Marks the next result as a replacement, then requests a fresh first page of
                    // 25.
                    refreshPending = 1;
                    presenter.searchVideos(query, "25", "snippet", AppConstants.API_KEY, "",flag);
                } else {
                    // Without a network no request is made, so the spinner that the gesture
                    // started is stopped here.
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "No Internet Connection ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.fabSearch})
    public void onSearchClick(View v) {
        // Replaces this fragment in the activity container with the query screen, seeded with the
        // current query. addToBackStack lets back return here, where onActivityCreated runs again
        // without a new request.
        getFragmentManager().beginTransaction()
                .replace(R.id.container,SearchQueryListingFragment.newInstance(query))
                .addToBackStack(null)
                .commit();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()!=null) {
            // Portrait is locked while the list is shown and released in onPause.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause marks the list filled, so a view created again skips the first-page request.
        pausedState = LIST_FILLED;
        // Orientation follows the sensor again once the fragment is paused.
        if(getActivity()!=null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last banner is destroyed with the fragment; earlier ones go when the view is
        // created again.
        if (adView != null) {
            adView.destroy();
        }
    }


}
