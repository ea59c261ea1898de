/*
 * Exercises the search listing and the typed-search screen inside MainActivity with Robolectric
 * and the local content server. setUp only starts the server; each test calls open(), which
 * launches the activity and waits for the first rows, so a test can change the server first, as
 * failedSearchShowsMessageAndHidesList does. The helpers list, row and text read the RecyclerView
 * of whatever fragment fills R.id.container, so after navigation they follow the new screen. The
 * counts assert that one ad row follows each five videos and that later pages are appended, or
 * replace the list on refresh.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.jallera.TestAccess;
import com.jallera.myvideostatus.ui.activities.MainActivity;
import com.jallera.myvideostatus.ui.fragments.searchQuery.SearchQueryListingFragment;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.myvideostatus.utils.DateUtils;
import com.kj.mahashivratri.video.status.R;

import contentserver.ContentServer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListingScreensTest {

    /**
     * Set by open() or by a test that launches on its own, never in setUp.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestAccess.startServer();
    }

    private View open() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The first page arrives asynchronously, so tests start only once the adapter has rows.
        TestAccess.await(() -> list().getAdapter().getItemCount() > 0);
        return shown().getView();
    }

    /**
     * Unlike the other test classes this does not settle first; callers that navigate settle
     * themselves.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView list() {
        return shown().getView().findViewById(R.id.rvListing);
    }

    private RecyclerView.ViewHolder row(int position) {
        return TestAccess.row(list(), position);
    }

    /** Taps the first row and returns what it started, which must be the player. */
    private Intent tapFirstRow() {
        // Settling lets the list lay out so child 0 exists before the click.
        TestAccess.settle();
        list().getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), player.getComponent().getClassName());
        return player;
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listingShowsServerResultsWithAdRowsAndQueryTitle() throws Exception {
        View root = open();
        assertEquals("lyrical video status", ((Toolbar) root.findViewById(R.id.toolbar)).getTitle());
        // 50 results with one ad row after every five videos give 50 + 10 rows; position 5 is an
        // ad, so position 6 holds the sixth video, song 55.
        assertEquals(50 + 10, list().getAdapter().getItemCount());
        RecyclerView.ViewHolder first = row(0);
        assertEquals("Lyrical video status song 60", text(first, R.id.txtTitle));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        long published = iso.parse("2024-03-04T10:00:00Z").getTime();
        // The expected text is built with the same DateUtils.formatTimestamp, so only the
        // surrounding wording and channel are checked.
        assertEquals("Upadated : " + DateUtils.formatTimestamp(published) + " By Sample Studio.", text(first, R.id.txtDuration));
        int yellow = activity.getResources().getColor(R.color.colorYellow);
        int purple = activity.getResources().getColor(R.color.colorPurple);
        // Row dividers alternate colours, yellow at position 0 and purple at 1.
        assertEquals(yellow, ((ColorDrawable) first.itemView.findViewById(R.id.devider).getBackground()).getColor());
        assertEquals(purple, ((ColorDrawable) row(1).itemView.findViewById(R.id.devider).getBackground()).getColor());
        assertEquals("Lyrical video status song 55", text(row(6), R.id.txtTitle));
        // Exactly one AdView log entry is expected for the listing.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void adRowsAreFilledOnLoadAndHiddenOnError() {
        open();
        // Position 5 is the first ad row; settling lets its ad load and fill the container,
        // including the AdChoicesView.
        RecyclerView.ViewHolder ad = row(5);
        TestAccess.settle();
        LinearLayout container = ad.itemView.findViewById(R.id.fb_native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(((LinearLayout) ad.itemView.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // The next ad load fails, so position 11, the second ad row, hides its container.
        NativeAd.failNextLoad("no fill");
        RecyclerView.ViewHolder failed = row(11);
        TestAccess.settle();
        assertEquals(View.GONE, failed.itemView.findViewById(R.id.fb_native_ad_container).getVisibility());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        open();
        // Scrolling to the last row, 59, requests the next page; 10 more videos plus 2 ad rows
        // give 72, and position 60 holds the first new video, song 10.
        list().scrollToPosition(59);
        TestAccess.await(() -> list().getAdapter().getItemCount() == 60 + 12);
        assertEquals("Lyrical video status song 10", text(row(60), R.id.txtTitle));
    }

    @Test
    public void pullToRefreshReplacesListOrToastsOffline() throws Exception {
        View root = open();
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipeRefresh);
        // A refresh replaces the list with a fresh page of 25 videos and 5 ad rows rather than
        // appending, and the spinner is stopped.
        TestAccess.pullToRefresh(refresh);
        TestAccess.await(() -> list().getAdapter().getItemCount() == 25 + 5);
        assertFalse(refresh.isRefreshing());
        TestAccess.offline();
        // Offline, refresh toasts at once and still stops the spinner.
        TestAccess.pullToRefresh(refresh);
        assertEquals("No Internet Connection ", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void failedSearchShowsMessageAndHidesList() {
        // Stopping the server before launch makes the first request fail, so the error layout
        // replaces the list.
        ContentServer.stop();
        activity = Robolectric.setupActivity(MainActivity.class);
        View root = shown().getView();
        TestAccess.await(() -> root.findViewById(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals("Don't keep calm, Please try again", ((TextView) root.findViewById(R.id.txtError)).getText().toString());
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void tappingRowOpensPlayerAndReportsIt() {
        open();
        Intent player = tapFirstRow();
        assertEquals("lyr60", player.getStringExtra("ID"));
        assertEquals("Lyrical video status song 60", player.getStringExtra("TITLE"));
        assertEquals("0", player.getStringExtra("flag"));
        // The player gets the thumbnail URL for the video id, the listing query and the flags of
        // the current screen.
        assertTrue(player.getStringExtra("IMG").endsWith("/lyr60/playerThumbnail.jpg"));
        assertEquals("lyrical video status", player.getStringExtra("query"));
        assertEquals("0", player.getStringExtra("IS_FULL_SCREEN"));
        // Opening a video is logged once to the Tracker tag as a video_opened event.
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").stream().filter(l -> l.msg.contains("video_opened")).count());
    }

    @Test
    public void searchScreenSearchesTypedTextWithKeyword() throws Exception {
        TestAccess.click(open().findViewById(R.id.fabSearch));
        TestAccess.settle();
        assertTrue(shown() instanceof SearchQueryListingFragment);
        // The search screen is added to the back stack, which is what lets imgBack return to the
        // listing.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        View root = shown().getView();
        EditText field = root.findViewById(R.id.edtSearch);

        // Text of only spaces does not search, so the list stays empty.
        field.setText("   ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestAccess.settle();
        assertEquals(0, list().getAdapter().getItemCount());

        field.setText("song");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Typed searches show 25 results with no ad rows.
        TestAccess.await(() -> list().getAdapter().getItemCount() == 25);
        Intent player = tapFirstRow();
        assertEquals("lyr60", player.getStringExtra("ID"));
        // The player's query is the typed text followed by the fixed listing query.
        assertEquals("song lyrical video status", player.getStringExtra("query"));
        list().scrollToPosition(24);
        // Scrolling to the last result appends 10 more, giving 35.
        TestAccess.await(() -> list().getAdapter().getItemCount() == 35);

        TestAccess.pullToRefresh(root.findViewById(R.id.swipeRefresh));
        // Refresh reloads the first page, back to 25.
        TestAccess.await(() -> list().getAdapter().getItemCount() == 25);

        field.setText("zzz");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no results empties the list and shows the no-video message.
        TestAccess.await(() -> list().getAdapter().getItemCount() == 0);
        assertEquals("Oops !! \n No video found", ((TextView) root.findViewById(R.id.txtError)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.msgLayout).getVisibility());

        TestAccess.offline();
        field.setText("song");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Offline search toasts immediately; this message has no trailing space, unlike the
        // listing's refresh toast.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is raised first so the test can check that the back button hides it.
        keyboard.showSoftInput(field, 0);
        TestAccess.click(root.findViewById(R.id.imgBack));
        TestAccess.settle();
        assertTrue(shown() instanceof SearchListingFragment);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
