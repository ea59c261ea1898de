/*
 * Hosts the main screen, a navigation drawer beside one fragment container that shows search
 * listings. onCreate reads the launch extras, shows a listing for a fixed query, opens PlayVideo
 * on top when a video id and title arrived, and asks the server for video categories, which a
 * Retrofit callback turns into a drawer submenu. Most drawer picks, and search text sent by a
 * fragment through onInteraction, swap the container's fragment; search listings get the static
 * listingFlag and "0" as their last argument. Touch dispatch hides the keyboard after a tap
 * outside a focused text field, and back closes the drawer before popping fragments or finishing.
 */
package com.jallera.myvideostatus.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kj.mahashivratri.video.status.R;
import com.jallera.myvideostatus.api.ApiClient;
import com.jallera.myvideostatus.api.ApiConstants;
import com.jallera.myvideostatus.api.ApiService;
import com.jallera.myvideostatus.download.api.model.Category;
import com.jallera.myvideostatus.download.api.model.CategoryResponse;
import com.jallera.myvideostatus.ui.fragments.HomeFragment;
import com.jallera.myvideostatus.ui.fragments.about.AboutApp;
import com.jallera.myvideostatus.ui.fragments.about.AboutFragment;
import com.jallera.myvideostatus.ui.fragments.search.OnFragmentInteractionListener;
import com.jallera.myvideostatus.ui.fragments.search.SearchListingFragment;
import com.jallera.myvideostatus.ui.fragments.settings.SettingsFragment;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.myvideostatus.utils.AppState;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnFragmentInteractionListener {

    /**
     * Tag for the log lines written by the category request callbacks.
     */
    private static final String logTag = MainActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;
    ApiService apiService;
    /**
     * Static, so one value is shared by every instance of this class; onCreate resets it to "0"
     * before any listing is built, and it goes to each listing and to PlayVideo as the "flag"
     * extra.
     */
    public static String listingFlag;
    /**
     * Server categories shown in the drawer. It stays empty until a successful category response
     * replaces it, so until then no server item can match in onNavigationItemSelected.
     */
    ArrayList<Category> categories;
    boolean initialized = false;
    private boolean isPlaying = false;
    private FirebaseAnalytics analytics;
    /**
     * Filled from the launch intent by readIntentExtras and overwritten by onNewIntent; videoId
     * and videoTitle are forwarded to PlayVideo as ID and TITLE.
     */
    private String videoId,videoTitle, imageUrl;

    @SuppressLint("WrongConstant")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is read before dispatching because dispatching the touch can move focus. The test
        // below applies only when an EditText was focused as the touch began.
        // Some view must also still hold focus after it.
        View view = getCurrentFocus();
        boolean result = super.dispatchTouchEvent(event);

        // Hide the keyboard when a touch ends outside the focused text field
        if (view instanceof EditText && getCurrentFocus() != null) {
            View focusedView = getCurrentFocus();
            int screenLocation[] = new int[2];
            focusedView.getLocationOnScreen(screenLocation);
            // Maps the raw screen point into the same coordinates as getLeft and getTop:
            // subtracting the view's screen position gives the offset inside the view, and adding
            // left or top shifts it into the parent. Example: a field at screen x 100 with left
            // 20, touched at raw x 150, gives x 70, which is not below the left of 20.
            float x = event.getRawX() + focusedView.getLeft() - screenLocation[0];
            float y = event.getRawY() + focusedView.getTop() - screenLocation[1];

            // Only the finger lift counts, so a drag that starts inside the field and ends outside
            // it also hides the keyboard. The right edge is exclusive and the bottom edge
            // inclusive.
            if (event.getAction() == MotionEvent.ACTION_UP && (x < focusedView.getLeft() || x >= focusedView.getRight() || y < focusedView.getTop() || y > focusedView.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The token comes from the window's focused view, which the check above found to
                // be non-null.
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return result;

    }
    @Override
    public void onBackPressed() {
        // Looked up again by id rather than taken from the drawerLayout field. An open drawer on
        // the start edge takes priority over all other back handling.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }
        // If the back stack has entries, one is popped instead of finishing the activity.
        if(getSupportFragmentManager().getBackStackEntryCount()>0){
            getSupportFragmentManager().popBackStack();
        }else{
            finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen is set on the window before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main2);

        // Must run before the check below, which reads the videoId and videoTitle it fills; it
        // also resets the shared AppState flag.
        readIntentExtras();
        // Set before any listing or PlayVideo intent below reads it.
        listingFlag = "0";
        categories = new ArrayList<>();

        // Asked on every creation, recreation included; the answer arrives in
        // onRequestPermissionsResult under request code 1.
        requestPermissions();

        if (savedInstanceState == null && videoId != null && videoTitle != null) {
            // Both branches add the same listing. When both extras are present, PlayVideo is also
            // opened on top of it, with the extras forwarded as ID, TITLE and flag.
            // A recreated activity does not open it again.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchListingFragment.newInstance("lyrical video status", listingFlag, "0"), "lyrical").commit();
            startActivity(new Intent(this, PlayVideo.class).putExtra("ID", videoId).putExtra("TITLE", videoTitle).putExtra("flag",listingFlag));
        } else {
            // Reached on recreation or when either extra is missing. The replace still runs, so a
            // recreated activity gets a fresh listing in place of the restored fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchListingFragment.newInstance("lyrical video status", listingFlag, "0"), "lyrical").commit();
        }

        analytics = FirebaseAnalytics.getInstance(this);

        drawerLayout = findViewById(R.id.drawer_layout);

        // The toggle gets no toolbar; syncState below aligns it with the drawer's current open or
        // closed state.
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this,
                drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(toggle);

        toggle.setDrawerIndicatorEnabled(true);
        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);

        final Menu navMenu = navigationView.getMenu();

        apiService = ApiClient.createService(ApiService.class, ApiConstants.BASE_URL);
        // The call runs asynchronously and Retrofit on Android delivers the callback on the main
        // thread, so the menu can be changed directly there. Until it arrives the drawer shows
        // only its static items.
        apiService.getVideoCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    Log.e(MainActivity.logTag, "onResponse: " + response.toString());

                    // Replaces the field's list, which onNavigationItemSelected reads when a
                    // server item is picked.
                    categories = response.body().getCategories();

                    // One submenu is added per successful response. Each item uses the server's
                    // category id as its menu id, and onNavigationItemSelected later matches against that id.
                    Menu submenu = navMenu.addSubMenu(response.body().getTitle());

                    // With an empty list the submenu still appears, titled but without items.
                    if (categories.size() >= 1) {
                        for (int i = 0; i < categories.size(); i++) {
                            submenu.add(R.id.gmain, categories.get(i).getId(), Menu.NONE, categories.get(i).getTitle()).setIcon(R.drawable.ic_video);
                        }
                    }

                } else {
                    // A reply outside the 2xx range is only logged; the drawer keeps just its
                    // static items and the request is not repeated.
                    Log.e(MainActivity.logTag, "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CategoryResponse> call, Throwable t) {
                // Network or parsing failure; it is only logged, with the same result as an error
                // reply.
                Log.e(MainActivity.logTag, "onFailure: " + call.toString());
            }
        });

        // The first header view holds the image that Glide fills below.
        final ImageView ivHeader = navigationView.getHeaderView(0).findViewById(R.id.imgHeader);
        navigationView.setNavigationItemSelectedListener(this);

        // Marks the first menu item as checked at start.
        navigationView.getMenu().getItem(0).setChecked(true);

        // Any exception while loading the header image is swallowed, leaving the image unset.
        try {
            Glide.with(this).load(R.drawable.nav_bg).centerCrop().crossFade().into(ivHeader);
        }catch (Exception e){}


    }

    private void requestPermissions() {
        // Storage write and camera are asked for together; code 1 ties the answer to case 1 in
        // onRequestPermissionsResult.
        android.support.v4.app.ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},
                1);
    }

    /**
     * Absent extras leave the fields null, which makes onCreate skip starting PlayVideo.
     */
    private void readIntentExtras() {

        videoId = getIntent().getStringExtra("VIDEO_ID");
        videoTitle = getIntent().getStringExtra("VIDEO_TITLE");
        imageUrl = getIntent().getStringExtra("IMG");

        // This activity sets the shared flag to "0" on each creation, whatever extras arrived.
        AppState.fullScreenFlag="0";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main2, menu);

        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is consumed here without any action; other items fall through to the
            // default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInteraction(String newText) {
        // Called from a fragment with the search text. The listing for that text replaces the
        // current fragment, and the replace adds no back stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchListingFragment.newInstance(newText, listingFlag, "0"), "english").commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Fixed menu ids are checked first, and an id that matches none of them is treated as a
        // server category id, so a server id equal to a fixed id would take the fixed branch.
        int id = item.getItemId();

        if (id == R.id.nav_lyrical) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchListingFragment.newInstance("Lyrical Video Status", listingFlag, "0"), "lyrical").commit();

        } else if (id == R.id.nav_all) {

            getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchListingFragment.newInstance("Video Status", listingFlag, "0"), "all videos").commit();

        } else if (id == R.id.nav_dev) {

            getSupportFragmentManager().beginTransaction().replace(R.id.container, new AboutFragment()).commit();

        } else if (id == R.id.nav_settings) {

            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).commit();

        } else if (id == R.id.nav_app) {

            getSupportFragmentManager().beginTransaction().replace(R.id.container, new AboutApp()).commit();

        } else if (id == R.id.nav_share) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is a store link built from this app's package name.
            String shareBody = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsApp video status - The First Great Video Status App ");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // A chooser lets the user pick the target app; the container is left unchanged.
            startActivity(Intent.createChooser(sharingIntent, "Share With"));

        } else if (id == R.id.nav_rate) {

            // The rate item opens HomeFragment with a fixed query rather than a search listing.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, HomeFragment.newInstance("bollywood movie comedy scene", listingFlag), "english").commit();

        } else {
            // Categories loaded from the server
            for (int i = 0; i < categories.size(); i++) {

                if (id == categories.get(i).getId()) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchListingFragment.newInstance(categories.get(i).getQuery(),
                            listingFlag, "0"), "Marathi").commit();
                }
            }
        }
        // The drawer is closed after every pick, share included; returning true marks the item as
        // selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "Permission denied ", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to views inflated in this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an intent is delivered to this running instance rather than creating a new
        // one; onCreate does not run again, so the current listing stays.
        super.onNewIntent(intent);


        // PlayVideo starts only for an intent that carries both extras. No flag extra is passed
        // on this path.
        if(intent != null && intent.getStringExtra("VIDEO_ID") != null && intent.getStringExtra("VIDEO_TITLE") != null) {
            // The fields are updated so later reads see the newest video.
            videoId = intent.getStringExtra("VIDEO_ID");
            videoTitle = intent.getStringExtra("VIDEO_TITLE");

            startActivity(new Intent(this, PlayVideo.class).putExtra("ID",videoId)
                    .putExtra("TITLE",videoTitle));
        }
    }
}
