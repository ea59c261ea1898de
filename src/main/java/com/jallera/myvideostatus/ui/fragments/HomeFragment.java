/*
 * Builds a home screen with an image slider above a two-column grid of video sections, with one
 * section per category fetched from the API. onCreate reads the query and flag arguments and
 * creates the search presenter. onCreateView wires the drawer toggle, the slider and the grid,
 * then requests the category list and asks the presenter to search videos for each category id.
 * Each reply passed to showResults(SearchResponse, String) becomes a VideoSectionAdapter appended
 * to the shared section adapter, so sections appear in the order replies arrive. A thumbnail tap
 * comes back through onVideoClick, which starts PlayVideo with that item's details plus this
 * fragment's query and flag.
 */
package com.jallera.myvideostatus.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.kj.mahashivratri.video.status.R;
import com.jallera.myvideostatus.api.ApiClient;
import com.jallera.myvideostatus.api.ApiConstants;
import com.jallera.myvideostatus.api.ApiService;
import com.jallera.myvideostatus.download.remote.model.Category;
import com.jallera.myvideostatus.download.remote.model.CategoryResponse;
import com.jallera.myvideostatus.download.network.model.response.SearchResponse;
import com.jallera.myvideostatus.download.network.model.response.VideoItem;
import com.jallera.myvideostatus.ui.fragments.base.BaseSearchFragment;
import com.jallera.myvideostatus.ui.fragments.search.OnFragmentInteractionListener;
import com.jallera.myvideostatus.ui.fragments.search.OnVideoClickListener;
import com.jallera.myvideostatus.ui.fragments.search.SearchQueryPresenterImpl;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.myvideostatus.utils.AppConstants;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class HomeFragment extends BaseSearchFragment implements OnVideoClickListener {

    RecyclerView recyclerView;

    private DrawerLayout drawerLayout;
    Toolbar toolbar;
    FragmentTransaction transaction;

    /**
     * One video list per search reply, appended in showResults; these are the same list objects
     * handed to each VideoSectionAdapter.
     */
    ArrayList<ArrayList<VideoItem>> sections;

    /**
     * Set as the grid's adapter in onCreateView; showResults(SearchResponse, String) hands each
     * new VideoSectionAdapter to it.
     */
    private io.b.a.a.c_2 sectionAdapter;
    GridLayoutManager layoutManager;

    /**
     * Both come from the arguments in onCreate; query goes only to PlayVideo, while flag goes to
     * every searchVideos call and to PlayVideo.
     */
    private String query;
    private String flag;

    SliderLayout slider;
    ApiService apiService;

    ArrayList<Category> categories;

    SearchQueryPresenterImpl presenter;


    /**
     * Collects one reply's items; it is swapped for a fresh list after each reply, so a list
     * already stored in sections is never appended to again.
     */
    private ArrayList<VideoItem> pendingItems = new ArrayList<>();

    /**
     * The host activity, cast in onAttach; it stays null when the host does not implement the
     * interface, and it is reset to null in onDetach. It is passed to every section adapter.
     */
    OnFragmentInteractionListener listener;

    /**
     * Keys "QUERY" and "FLAG" must match the ones read back in onCreate(Bundle).
     */
    public static HomeFragment newInstance(String query, String flag) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("QUERY", query);
        args.putString("FLAG", flag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        slider = (SliderLayout) root.findViewById(R.id.slider);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView_home);

        toolbar = (Toolbar) root.findViewById(R.id.toolbar);

        // drawer_layout is looked up on the activity, not on root, so that view must exist outside this
        // fragment's layout.
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // The toggle ties the drawer's open and close state to the toolbar's navigation icon;
        // syncState below then sets the icon to match the drawer's current state.
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);

        sectionAdapter = new io.b.a.a.c_2();

        transaction = getFragmentManager().beginTransaction();

        // Fresh lists on each view creation, so a recreated view starts with no sections and no
        // categories.
        sections = new ArrayList<>();
        categories =new ArrayList<>();

        toggle.syncState();


        setupSlider();

        apiService = ApiClient.createService(ApiService.class, ApiConstants.BASE_URL);

        retrofit2.Call<CategoryResponse> categoryResponseCall = apiService.getRomanticCategories();
        // The request runs asynchronously; on Android, Retrofit delivers these callbacks on the
        // main thread. Until the reply arrives, categories is the empty list created above.
        categoryResponseCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: " + response.toString());
                    // Replaces the empty list; on a successful response the body is dereferenced
                    // without a null check.
                    categories = response.body().getItems();
                    for (int i=0; i<categories.size();i++)
                    {
                        Log.e(TAG, "onResponse: -----33333-----" );
                        // One searchVideos call per category, each keyed by that category's id;
                        // for example, a reply with three categories starts three searches.
                        presenter.searchVideos(categories.get(i).getId(), "50",
                                "snippet", AppConstants.API_KEY, "", flag);
                    }
                } else {
                    // On a non-2xx reply only the error body is logged, so no searches start and
                    // the grid stays empty.
                    Log.e(TAG, "onResponse: "+ response.errorBody()  );
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CategoryResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " +call.toString() );
            }
        });


        // Two columns, so a span size of 2 fills a whole row and a span size of 1 takes half of
        // it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // view type 0 spans both columns
                switch (sectionAdapter.c(pos)) {
                    case 0:
                        return 2;
                    default:
                        return 1;
                }
            }
        });

        for (int i = 0; i < sections.size(); i++) {
            Log.e(TAG, "onCreateView: --------333333333333333-----------------------2222222222222");

            sectionAdapter.a(new VideoSectionAdapter(categories.get(i).getId(), sections.get(i), getActivity(), this,listener));
            sectionAdapter.e();
        }

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that the RecyclerView's own size does not depend on adapter content, so changes
        // to the items do not force a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sectionAdapter);

        return root;
    }


    /**
     * Adds a single slide whose image is scaled to fit, puts the page indicator at the bottom
     * centre and uses a description animation.
     */
    public void setupSlider() {


        com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getActivity());

        textSliderView.image("https://lh3.googleusercontent.com/sPz6WTrj4oNkbWYwLqc_kgvQdGRrKyYzkhjClZMOdPKsLd899vXiYQ3C7tqzvT-U4qg=w300");
        textSliderView.setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit);

        slider.addSlider(textSliderView);

        new com.daimajia.slider.library.SliderTypes.TextSliderView(getActivity());
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
        }
    }


    @Override
    public void onVideoClick(CardView view, VideoItem item) {

        startActivity(new Intent(getActivity(), PlayVideo.class)
                .putExtra("ID", item.getId().getVideoId())
                .putExtra("TITLE", item.getSnippet().getTitle())
                .putExtra("flag", flag)
                .putExtra("IMG", item.getSnippet().getThumbnails().getHigh().getUrl())
                .putExtra("query", query));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void showResults(SearchResponse searchResults) {
        pendingItems.addAll(searchResults.getItems());
        sections.add(pendingItems);
        pendingItems = new ArrayList<>();
    }

    /**
     * cat_id is the query the reply answers, its category id; the reply becomes a section under
     * that header, added to the grid.
     */
    @Override
    public void showResults(SearchResponse searchResults, String cat_id) {
        pendingItems.addAll(searchResults.getItems());
        sections.add(pendingItems);
        // The section's header text is cat_id, and it shows at most four of the reply's items.
        sectionAdapter.a(new VideoSectionAdapter(cat_id, pendingItems, getActivity(), this, listener));
        sectionAdapter.e();
        // A new list is needed here, otherwise the next reply would append to the list this
        // section is already displaying.
        pendingItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here with this fragment as its view, before onCreateView, whose category
        // callback calls it.
        presenter = new SearchQueryPresenterImpl(this);

        // getArguments() is non-null only when the fragment was built through newInstance or
        // otherwise given arguments.
        query = getArguments().getString("QUERY");
        flag = getArguments().getString("FLAG");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach(Activity).
        listener = null;
    }


    /**
     * Holds the section header's title, count and "more" button from the header layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView count;
        private final Button moreButton;

        HeaderViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tvTitle);
            count = (TextView) itemView.findViewById(R.id.total_song_latest);
            moreButton = (Button) itemView.findViewById(R.id.btnMore);
        }
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumbnail;


        ImageViewHolder(View imageView) {
            super(imageView);

            thumbnail = (ImageView) imageView.findViewById(R.id.imgItem);
        }
    }


    /**
     * One grid section: a header showing the category id and item count, followed by up to four
     * thumbnails from videos.
     */
    class VideoSectionAdapter extends io.b.a.a.d {

        String header;
        ArrayList<VideoItem> videos = new ArrayList<>();
        Context context;
        OnVideoClickListener videoListener;
        OnFragmentInteractionListener fragmentListener;

        VideoSectionAdapter(String header, ArrayList<VideoItem> videos, Context context, OnVideoClickListener videoListener,OnFragmentInteractionListener fragmentListener) {
            // The header and item layout ids are passed to the superclass; a(View) and b(View)
            // wrap the inflated views in ImageViewHolder and HeaderViewHolder.
            super(R.layout.section_ex5_header, R.layout.section_ex5_item);
            this.header = header;
            this.videos = videos;
            this.context = context;
            this.videoListener = videoListener;
            this.fragmentListener = fragmentListener;
        }



        @Override
        public int a() {
            // Caps the cells at four; for example, 10 videos give 4, 3 give 3 and 0 give 0.
            return videos.size() < 4 ? videos.size() : 4;
        }

        @Override
        public RecyclerView.ViewHolder a(View view) {
            return new ImageViewHolder(view);
        }

        @Override
        public void a(RecyclerView.ViewHolder viewHolder) {
            // The cast relies on b(View) producing the header holders.
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.title.setText(header);

            // The count is the full list size, not the cells shown: a reply of 10 items shows "10"
            // above four thumbnails.
            if (videos.size() == 1) {
                headerViewHolder.count.setText("1");
            } else {
                headerViewHolder.count.setText(String.valueOf(videos.size()));
            }
            headerViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every section's button sends the same fixed phrase to the host listener.
                    listener.onInteraction("bollywood movie comedy scene");
                }
            });
        }

        @Override
        public void a(RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast relies on a(View) producing the item holders.
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;

            // a tap opens the video
            imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed when the cell is bound; null is passed for the CardView,
                    // which onVideoClick does not read.
                    videoListener.onVideoClick(null, videos.get(position));
                }
            });

            // If the medium thumbnail or its URL is missing, the exception is caught here and the
            // image view is cleared, so a reused cell shows no other video's thumbnail.
            try {
                // Loads the medium thumbnail, whereas onVideoClick sends the high one to
                // PlayVideo.
                Glide.with(HomeFragment.this.getActivity()).load(videos.get(position).getSnippet().getThumbnails().getMedium().getUrl()).into(imageViewHolder.thumbnail);
            }catch (Exception e)
            {
                Glide.clear(imageViewHolder.thumbnail);
            }
        }

        @Override
        public RecyclerView.ViewHolder b(View view) {
            return new HeaderViewHolder(view);
        }
    }
}
