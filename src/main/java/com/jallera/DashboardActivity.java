/*
 * A full-screen home screen that builds its layout and starts two asynchronous jobs: a request for
 * a list of other apps, and a native ad request whose callback fills an ad card into the layout.
 * When the fetch succeeds, the filtered app list becomes the adapter that onBackPressed checks. If
 * there is a network and at least one item, back shows the list dialog; otherwise it shows a
 * dialog pointing to this app's store page. Back never calls super, so the Cancel buttons in those
 * dialogs, which finish the activity, are how the screen closes. Menu images launch the other
 * screens and report each tap to the application object.
 */
package com.jallera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kj.mahashivratri.video.status.R;
import com.jallera.myvideostatus.adapter.AppListAdapter;
import com.jallera.myvideostatus.api.ApiClient;
import com.jallera.myvideostatus.api.ApiConstants;
import com.jallera.myvideostatus.api.ApiService;
import com.jallera.myvideostatus.model.AppItem;
import com.jallera.myvideostatus.model.ResultsResponse;
import com.jallera.myvideostatus.ui.activities.MainActivity;
import com.jallera.myvideostatus.ui.activities.MovieActivity;
import com.jallera.myvideostatus.utils.MyApplication;
import com.jallera.myvideostatus.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DashboardActivity extends AppCompatActivity {

    public static final String TAG = DashboardActivity.class.getSimpleName();
    Tracker tracker;
    ImageView startButton, myWorkButton, moreAppsButton;
    /**
     * Only one entry exists, so the rotating index in onCreate always picks position 0.
     */
    int[] backgroundImages = { R.drawable.nav_bg };
    ApiService apiService;
    /**
     * Set only by a successful fetchAppList response, after this app's own entry is filtered out.
     */
    private ArrayList<AppItem> appList;
    /**
     * Stays null until a fetch succeeds, which is why onBackPressed checks it for null before
     * reading its item count.
     */
    AppListAdapter moreAppsAdapter;
    private NativeAd nativeAd;
    private FirebaseAnalytics firebaseAnalytics;

    private LinearLayout adContainer;
    private CardView adCard;

    /**
     * Only creates the ad with the placement id from resources and requests it. All view work
     * happens in the load callback, so nothing ad-related appears until an ad arrives.
     */
    private void loadFacebookNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_ad_id));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(com.facebook.ads.Ad ad) {

                if (nativeAd != null) {
                    nativeAd.t();
                }
                // The background image's own LayoutParams object is resized and then handed to the
                // ad container, so both views share one params instance sized to the screen width.
                findViewById(R.id.iv_background).setVisibility(View.GONE);
                LinearLayout.LayoutParams parms =
                        (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.iv_background)).getLayoutParams();
                parms.width = ScreenUtils.getScreenSize(getApplicationContext()).x;
                // Height keeps the 1080:888 ratio of the screen width; for example, 1080 gives 888
                // and 720 gives 720*888/1080 = 592.
                parms.height = (int) (parms.width * 888 / 1080f);
                Log.e(TAG, "onCreate: Width" + ScreenUtils.getScreenSize(getApplicationContext()).x);
                Log.e(TAG, "onCreate: Height" + (int) (parms.width * 666 / 1080f));
                ((LinearLayout) findViewById(R.id.native_ad_container)).setLayoutParams(parms);
                Log.e(TAG, "onAdLoaded: ");
                    adContainer = (LinearLayout) findViewById(R.id.native_ad_container);

                    LayoutInflater inflater = LayoutInflater.from(DashboardActivity.this);

                    // The card is inflated without attaching and then added explicitly, so each
                    // load callback appends one more card to the container.
                    adCard = (CardView) inflater.inflate(R.layout.facebook_native_home_ad, adContainer, false);
                    adContainer.addView(adCard);

                    // Create native UI using the ad metadata.
                    ImageView nativeAdIcon = adCard.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adCard.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adCard.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adCard.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adCard.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = adCard.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    // Download and display the ad icon.
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                    // Display the ad media.
                    nativeAdMedia.setNativeAd(nativeAd);

                    // Add adChoices icon
                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(DashboardActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);

                    // Register the title, CTA button and container to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(adContainer);
                    // Taps on the title, the call-to-action button or anywhere in the container
                    // are routed to the ad.
                    nativeAd.registerViewForInteraction(adContainer, clickableViews);

            }

            @Override
            public void a(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                // Errors are only logged; the background image stays visible because it is hidden
                // only in the load callback.
                Log.e(TAG, "onError: " + error.b().toString());
            }

            @Override
            public void b(com.facebook.ads.Ad ad) {
            }

            @Override
            public void c(com.facebook.ads.Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Called from every onCreate; the chained builder is configured with the dialog texts below
     * and then shown.
     */
    private void showUpdateDialog() {
        new com.d.a.a.a_2(this).a(com.d.a.a.a.b_2.DIALOG)
                .a(com.d.a.a.a.d.GOOGLE_PLAY)
                .a(5)
                .a("Update available")
                .b("Check out the latest version available of my app!")
                .c("Update not available")
                .d("No update available. Check for updates again later!")
                .e("Update now?")
                .f("Maybe later")
                .g("Huh, not interested")
                .a();
    }

    /**
     * Displays the adapter passed in, which onBackPressed supplies only when it holds at least one
     * item.
     */
    public void showMoreAppsDialog(Activity activity, AppListAdapter adapter) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_app_pop_up);

        RecyclerView rvListing = (RecyclerView) dialog.findViewById(R.id.rvListing);
        rvListing.setLayoutManager(new LinearLayoutManager(this));
        rvListing.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 30 off-screen rows built, so scrolling back does not rebind them.
        rvListing.setItemViewCacheSize(30);
        rvListing.setAdapter(adapter);

        Button dialogButton = (Button) dialog.findViewById(R.id.btnCancel);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the whole activity, not just the dialog; since onBackPressed never calls
                // super, this is how back leads to an exit.
                finish();
            }
        });

        Button dialogButtonRate = (Button) dialog.findViewById(R.id.btnRate);
        dialogButtonRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    // The market scheme needs an installed store app; without one, startActivity
                    // throws ActivityNotFoundException and a toast is shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + getPackageName()))));
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(DashboardActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        dialog.show();
    }

    /**
     * packageName chooses the store page, and app_name becomes the title. Both the image and the
     * Install button open that same page, while Cancel finishes the activity.
     */
    public void showDownloadAppDialog(final Activity activity, final String packageName, String shareMsg, String app_name) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.download_app_popup);
        ImageView scene = (ImageView) dialog.findViewById(R.id.scene);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        txtTitle.setText(app_name);
        // Glide loads the bundled background drawable into the image, fitted inside its bounds
        // with a cross-fade.
        Glide.with(activity).load(R.drawable.nav_bg).fitCenter().crossFade().into(scene);
        Button dialogButton = (Button) dialog.findViewById(R.id.btnCancel);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scene.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + packageName))));
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

        Button dialogButtonInstall = (Button) dialog.findViewById(R.id.btnInstall);
        dialogButtonInstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + packageName))));
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Returns false when there is no active network (a null info object), and true while that
     * network is connected or still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a fresh service on each call. A non-successful response leaves moreAppsAdapter
     * untouched, so back falls through to the download dialog.
     */
    public void fetchAppList() {
        apiService = ApiClient.createService(ApiService.class, ApiConstants.BASE_URL);
        apiService.getAppData("app_data").enqueue(new retrofit2.Callback<ResultsResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ResultsResponse> call, Response<ResultsResponse> response) {
                if (response.isSuccessful()) {
                    appList = response.body().getAppList();
                    // Leave this app itself out of the list
                    for (int i = 0; i < appList.size(); i++) {
                        // Entries are compared by package name against this app's own and removed
                        // in place while the index walks the list.
                        if (appList.get(i).getPackageName().equals(getPackageName()))
                            appList.remove(i);
                    }
                    moreAppsAdapter = new AppListAdapter(DashboardActivity.this, appList);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResultsResponse> call, Throwable t) {
                // On a network failure the fallback dialog appears at once, without waiting for a
                // back press.
                showMoreAppsFallbackDialog();
            }
        });
    }

    /**
     * Uses the same layout as the list dialog, but its RecyclerView gets no adapter, so only the
     * Cancel and Rate buttons do anything.
     */
    public void showMoreAppsFallbackDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_app_pop_up);

        Button dialogButton = (Button) dialog.findViewById(R.id.btnCancel);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        Button dialogButtonRate = (Button) dialog.findViewById(R.id.btnRate);
        dialogButtonRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + getPackageName()))));
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(DashboardActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // Example: online with a fetched list of 3 apps shows the list dialog; offline, or online
        // with no adapter yet, shows the download dialog for this app's own package.
        if (isNetworkAvailable()) {
            if (moreAppsAdapter != null && moreAppsAdapter.getItemCount() >= 1) {
                showMoreAppsDialog(this, moreAppsAdapter);
            } else {
                showDownloadAppDialog(this, getPackageName(), "", getResources().getString(R.string.app_name));
            }
        } else {
            showDownloadAppDialog(this, getPackageName(), "", getResources().getString(R.string.app_name));
        }
    }

    public void onClickMoreApps(View v) {
        try {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"))));
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(DashboardActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void onClickRateUs(View v) {
        try {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(DashboardActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void onClickShareApp(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The shared text is the store web page for this app's package, which any text-accepting
        // app can handle.
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();

        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // A chooser is forced, so the user picks the target app each time instead of a saved
        // default.
        startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView so the layout is laid out full-screen from
        // the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dashboard);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Both the fetch and the ad request return immediately; their results arrive later in
        // callbacks.
        fetchAppList();
        loadFacebookNativeAd();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this);
        // A persisted counter is read, reduced modulo the image count, and stored incremented; for
        // example, a stored 5 gives id 5 % 1 = 0 and saves 6.
        int index = prefs.getInt("colmir_show_case_index", 0);
        int id = index % backgroundImages.length;
        index++;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("colmir_show_case_index", index);
        // commit writes synchronously before onCreate continues.
        edit.commit();

        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.iv_background)).getLayoutParams();
        parms.width = ScreenUtils.getScreenSize(getApplicationContext()).x;
        // The same 1080:888 ratio as the ad container, so the image and a later ad occupy the same
        // height.
        parms.height = (int) (parms.width * 888 / 1080f);

        Log.e(TAG, "onCreate: Width" + ScreenUtils.getScreenSize(getApplicationContext()).x);
        Log.e(TAG, "onCreate: Height" + (int) (parms.width * 666 / 1080f));
        ((ImageView) findViewById(R.id.iv_background)).setLayoutParams(parms);
        BitmapFactory.decodeResource(getResources(), backgroundImages[id]);

        final MyApplication app = (MyApplication) getApplication();
        tracker = app.getTracker();
        tracker.a(getResources().getString(R.string.app_name));
        tracker.a(new com.google.android.gms.analytics.e.c_2().a());
        showUpdateDialog();
        startButton = (ImageView) findViewById(R.id.lystart);
        myWorkButton = (ImageView) findViewById(R.id.lymywork);
        moreAppsButton = (ImageView) findViewById(R.id.lymoreappsmain);

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(DashboardActivity.this, MovieActivity.class));
                app.onMenuButtonClick();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Launched with request code 111.
                startActivityForResult(new Intent(DashboardActivity.this, MainActivity.class), 111);
                app.onMenuButtonClick();
            }
        });
        myWorkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                app.onMenuButtonClick();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Permission denied ", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
