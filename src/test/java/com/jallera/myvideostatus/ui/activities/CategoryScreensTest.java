/*
 * Drives MainActivity and MovieActivity through Robolectric against the local content server
 * started by TestAccess, checking which fragment lands in R.id.container for each drawer item,
 * intent extra and back press. Every test starts the server before the activity, because the
 * drawer's server categories and the listing rows come from it asynchronously and are awaited. The
 * helpers shown, select and playerStarted read the fragment and started-activity state the
 * activity leaves behind, and drawerStates records drawer motion from the moment it is called.
 * AppState.fullScreenFlag is static, so its value reflects whichever activity last set it.
 */
package com.jallera.myvideostatus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallera.TestAccess;
import com.jallera.myvideostatus.ui.fragments.HomeFragment;
import com.jallera.myvideostatus.ui.fragments.about.AboutApp;
import com.jallera.myvideostatus.ui.fragments.about.AboutFragment;
import com.jallera.myvideostatus.ui.fragments.search.SearchListingFragment;
import com.jallera.myvideostatus.ui.fragments.settings.SettingsFragment;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.myvideostatus.utils.AppState;
import com.kj.mahashivratri.video.status.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    /**
     * Created fresh in setUp for each test; tests that need another launch build their own
     * controller.
     */
    private MainActivity activity;
    /**
     * The navigation drawer's menu, holding both the fixed items from resources and the categories
     * the server adds with numeric ids such as 1001 and 1002.
     */
    private Menu menu;

    @Before
    public void setUp() throws Exception {
        // The server must be up before setup, since creating the activity sends the category and
        // listing requests.
        TestAccess.startServer();
        activity = Robolectric.setupActivity(MainActivity.class);
        menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Categories arrive after the activity is resumed, so every test waits for the first
        // server item before it touches the menu.
        TestAccess.await(() -> menu.findItem(1001) != null);
    }

    private Fragment shown() {
        // Settling first lets pending fragment transactions commit, so the lookup sees the
        // fragment the last action asked for rather than the previous one.
        TestAccess.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String listedQuery() {
        return shown().getArguments().getString("QUERY");
    }

    /**
     * Selects a drawer item and returns the next started activity intent, or null if none was
     * started; reading it removes it from the queue, so later reads see only newer starts.
     */
    private Intent select(int id) {
        activity.onNavigationItemSelected(menu.findItem(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openListsFixedQueryAsksPermissionsAndAddsServerCategories() {
        assertTrue(shown() instanceof SearchListingFragment);
        assertEquals(R.id.gmain, menu.findItem(R.id.nav_lyrical).getGroupId());
        // The first screen uses a lowercase fixed query, while choosing the lyrical item later
        // lists a capitalised one.
        assertEquals("lyrical video status", listedQuery());
        assertEquals("0", shown().getArguments().getString("FLAG"));
        assertEquals("0", AppState.fullScreenFlag);
        // Permissions are requested with request code 1, with CAMERA at the second position of the
        // requested array.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        assertEquals("Romantic", menu.findItem(1001).getTitle().toString());
        // Empty permission and grant arrays are treated as a refusal and produce the denied toast.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Permission denied ", ShadowToast.getTextOfLatestToast());
        ImageView header = activity.findViewById(R.id.imgHeader);
        // The header image is loaded asynchronously, so the test waits for the drawable instead of
        // asserting at once.
        TestAccess.await(() -> header.getDrawable() != null);
    }

    @Test
    public void drawerItemsReplaceContentAndCloseDrawer() {
        // Each selection replaces the container content; listedQuery reads the QUERY argument of
        // whatever fragment is shown after settling.
        select(R.id.nav_all);
        assertEquals("Video Status", listedQuery());
        select(R.id.nav_lyrical);
        assertEquals("Lyrical Video Status", listedQuery());
        select(R.id.nav_dev);
        assertTrue(shown() instanceof AboutFragment);
        select(R.id.nav_settings);
        assertTrue(shown() instanceof SettingsFragment);
        assertTrue(shown().getView().findViewById(R.id.switchNotif) instanceof SwitchCompat);
        select(R.id.nav_app);
        assertTrue(shown() instanceof AboutApp);
        select(R.id.nav_rate);
        assertTrue(shown() instanceof HomeFragment);
        // 1002 is a server category id, so this proves server items are routed to a listing with
        // the category's query.
        select(1002);
        assertEquals("bollywood movie comedy scene", listedQuery());
        // Share does not change the fragment; it starts a chooser, which select returns.
        assertEquals(Intent.ACTION_CHOOSER, select(R.id.nav_share).getAction());
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void videoExtrasAndNewIntentsOpenPlayer() {
        // Launching with VIDEO_ID and VIDEO_TITLE extras must forward straight to the player, with
        // ID taken from VIDEO_ID and flag "0".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("VIDEO_ID", "lyr01").putExtra("VIDEO_TITLE", "Song");
        ActivityController<MainActivity> linked = Robolectric.buildActivity(MainActivity.class, start).setup();
        Intent player = shadowOf(linked.get()).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), player.getComponent().getClassName());
        assertEquals("lyr01", player.getStringExtra("ID"));
        assertEquals("0", player.getStringExtra("flag"));
        // The recreated activity is checked for a second player start, which must not happen.
        linked.recreate();
        assertFalse(playerStarted(linked.get()));

        // A new intent with the same extras also opens the player, passing VIDEO_TITLE on as
        // TITLE.
        activity.onNewIntent(new Intent().putExtra("VIDEO_ID", "lyr02").putExtra("VIDEO_TITLE", "Other"));
        assertEquals("Other", shadowOf(activity).getNextStartedActivity().getStringExtra("TITLE"));
        // An intent without VIDEO_ID must start nothing.
        activity.onNewIntent(new Intent());
        assertFalse(playerStarted(activity));
    }

    /** Whether the last activity started was the player (permission requests count as starts). */
    private static boolean playerStarted(AppCompatActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A started intent with no component compares unequal here instead of throwing, so it
        // reads as false.
        return next != null && new ComponentName(screen, PlayVideo.class).equals(next.getComponent());
    }

    /** The drawer's animations do not finish here, so a drawer that starts moving counts. */
    private List<Integer> drawerStates() {
        // The list is filled by the listener as the drawer changes state, so callers register
        // before the action and assert on the list afterwards.
        List<Integer> states = new ArrayList<>();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                states.add(newState);
            }
        });
        return states;
    }

    @Test
    public void backClosesAnOpenDrawerOnlyThenPopsOrFinishes() {
        // The drawer is opened without animation before the listener is added, so the opening
        // leaves no entry and only the back press's close is recorded.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        List<Integer> states = drawerStates();
        // A back stack entry is pushed so the second back press has something to pop before the
        // third finishes the activity.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).addToBackStack(null).commit();
        TestAccess.settle();
        activity.onBackPressed();
        // A single STATE_SETTLING entry shows the back press began closing the drawer and did
        // nothing else, as the still-shown SettingsFragment confirms.
        assertEquals(Arrays.asList(DrawerLayout.STATE_SETTLING), states);
        assertTrue(shown() instanceof SettingsFragment);
        // With the drawer closed, back goes to the fragment manager and pops to the listing.
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(shown() instanceof SearchListingFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchEndingOutsideFocusedSearchFieldHidesKeyboard() {
        // The search button opens the search field, which is expected to take focus and raise the
        // keyboard.
        TestAccess.click(shown().getView().findViewById(R.id.fabSearch));
        TextView field = shown().getView().findViewById(R.id.edtSearch);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(field.hasFocus());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        shadowOf(activity).setCurrentFocus(field); // Robolectric's Activity keeps its own focus record
        long now = SystemClock.uptimeMillis();
        // The ACTION_UP lands 5 pixels right of and 50 below the field's bounds, outside the
        // focused view, so the keyboard must be hidden.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() + 5, field.getBottom() + 50, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // Run last because it replaces the decor view's touch listener.
        touchThatClearsFocus(activity, field);
    }

    /** A touch whose dispatch takes the focus from the text field leaves the screen running. */
    private static void touchThatClearsFocus(AppCompatActivity screen, View field) {
        shadowOf(screen).setCurrentFocus(field);
        // The listener runs during dispatch and clears the focus record, so code reading the
        // current focus after dispatching meets null; returning false lets the event continue.
        screen.getWindow().getDecorView().setOnTouchListener((view, event) -> {
            shadowOf(screen).setCurrentFocus(null);
            return false;
        });
        long now = SystemClock.uptimeMillis();
        // The test passes as long as dispatch completes without an exception.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void interactionListsTheSearchedText() {
        // onInteraction must replace the content with a listing for the given text.
        activity.onInteraction("dance");
        assertEquals("dance", listedQuery());
    }

    @Test
    public void aboutAppShowsVersionAndOffersFeedbackRateShare() {
        select(R.id.nav_app);
        Fragment about = shown();
        assertEquals("v1.0", ((TextView) about.getView().findViewById(R.id.txtVerName)).getText().toString());
        // The about screen locks portrait orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        TestAccess.click(about.getView().findViewById(R.id.btnRateUS));
        // Rate opens the store page for this app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        TestAccess.click(about.getView().findViewById(R.id.btnShare));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        TestAccess.click(about.getView().findViewById(R.id.btnFeedback));
        // Feedback starts a chooser whose EXTRA_INTENT is a mail intent; the body includes device
        // details such as the API level.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("OS API Level"));
        // From here unresolvable intents fail instead of being recorded, so the next feedback
        // click takes its no-mail-client path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestAccess.click(about.getView().findViewById(R.id.btnFeedback));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        select(R.id.nav_settings);
        assertTrue(shown() instanceof SettingsFragment);
        // Settings keeps portrait while the home grid switches to full sensor, so orientation
        // follows the shown screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        select(R.id.nav_rate);
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void aboutDeveloperRedirectsToProfilesAndOpensDrawer() {
        select(R.id.nav_dev);
        Fragment about = shown();
        TestAccess.click(about.getView().findViewById(R.id.facebook));
        // Each profile click toasts before starting the redirect.
        assertEquals("Redirecting...", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.facebook.com/example.profile", shadowOf(activity).getNextStartedActivity().getDataString());
        // Without the app's package installed the web profile opens; once it is registered with
        // the shadow package manager the same click uses the app URI scheme.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        TestAccess.click(about.getView().findViewById(R.id.facebook));
        assertEquals("fb://profile/example.profile", shadowOf(activity).getNextStartedActivity().getDataString());
        TestAccess.click(about.getView().findViewById(R.id.instagram));
        // This button's intent is checked by its target package rather than by its data.
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getPackage());
        TestAccess.click(about.getView().findViewById(R.id.twitter));
        assertEquals("twitter://user?screen_name=exampleuser", shadowOf(activity).getNextStartedActivity().getDataString());
        // The listener is added before the click, so the menu button's drawer opening is the only
        // recorded change.
        List<Integer> states = drawerStates();
        TestAccess.click(about.getView().findViewById(R.id.menu));
        assertEquals(Arrays.asList(DrawerLayout.STATE_SETTLING), states);
    }

    @Test
    public void movieScreenListsMovieVideosAndHandlesBackTouchAndIntentsAsMain() {
        // FULL_SCREEN_FLAG "1" must reach the listing as IS_FULL_SCREEN and the shared AppState
        // flag, which MainActivity sets to "0".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra("FULL_SCREEN_FLAG", "1");
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, start).setup().get();
        Menu movieMenu = ((NavigationView) movie.findViewById(R.id.nav_view)).getMenu();
        // MovieActivity adds server categories to its own drawer; item 2001 is absent from
        // MainActivity's menu, showing the two menus are separate.
        TestAccess.await(() -> movieMenu.findItem(2001) != null);
        Fragment listing = movie.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("latest bollywood video song", listing.getArguments().getString("QUERY"));
        assertEquals("1", listing.getArguments().getString("IS_FULL_SCREEN"));
        assertEquals("1", AppState.fullScreenFlag);
        assertNull(menu.findItem(2001));
        RecyclerView rows = listing.getView().findViewById(R.id.rvListing);
        TestAccess.await(() -> rows.getAdapter().getItemCount() > 0);
        // Rows load asynchronously, so the test waits for the adapter before reading the first
        // title.
        assertEquals("Latest bollywood video song 12", ((TextView) TestAccess.row(rows, 0).itemView.findViewById(R.id.txtTitle)).getText().toString());

        movie.onNewIntent(new Intent());
        // As in MainActivity, an empty new intent starts no player.
        assertFalse(playerStarted(movie));
        ((DrawerLayout) movie.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // With the drawer open, back must only close it, so the activity keeps running.
        movie.onBackPressed();
        assertFalse(movie.isFinishing());
        TestAccess.click(listing.getView().findViewById(R.id.fabSearch));
        TestAccess.settle();
        // Repeats the focus-clearing touch on this screen's search field once it is open.
        touchThatClearsFocus(movie, movie.findViewById(R.id.edtSearch));
    }
}
