/*
 * Checks the home grid and the video player with its share sheet in MainActivity under
 * Robolectric, with data from the local content server. The home test goes from the drawer's home
 * item to the grid's sections, then to a player intent and a category listing. The player test
 * takes the intent the first listing row starts, builds PlayVideo from it, and follows the share
 * sheet to the clipboard and a share chooser. Both rely on the server being started before the
 * activity is set up.
 */
package com.jallera.myvideostatus.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.daimajia.slider.library.SliderLayout;
import com.jallera.TestAccess;
import com.jallera.myvideostatus.ui.activities.MainActivity;
import com.jallera.myvideostatus.ui.fragments.search.SearchListingFragment;
import com.jallera.myvideostatus.ui.fragments.shareLink.ShareVideoLinkDialogFragment;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.kj.mahashivratri.video.status.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class HomePlayerShareTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestAccess.startServer();
        // Setting up the activity shows the default listing, which the player test taps directly.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private Fragment shown() {
        // Settles pending work so the container holds the fragment of the last action.
        TestAccess.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeGridHasOneSectionPerCategoryReply() {
        // The drawer's rate item is the one that shows HomeFragment.
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_rate));
        View root = shown().getView();
        // The slider must already show a slide once the home view exists.
        assertNotNull(((SliderLayout) root.findViewById(R.id.slider)).getCurrentSlider());
        RecyclerView grid = root.findViewById(R.id.recyclerView_home);
        // Three category replies of five grid items each give 15; the test waits for all of them
        // because the replies arrive separately.
        TestAccess.await(() -> grid.getAdapter().getItemCount() == 3 * 5);
        Map<String, String> counts = new HashMap<>();
        // Headers sit at positions 0, 5 and 10, each followed by four videos; the map ignores
        // section order and pairs each title with its total count.
        for (int header = 0; header < 15; header += 5) {
            RecyclerView.ViewHolder row = TestAccess.row(grid, header);
            counts.put(((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString(),
                    ((TextView) row.itemView.findViewById(R.id.total_song_latest)).getText().toString());
        }
        assertEquals(Map.of("lyrical video status", "50", "bollywood movie comedy scene", "6", "romantic video status", "4"), counts);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // A header takes two spans and a video one, so a header fills its row while videos sit
        // side by side.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));

        // Position 1 is the first video of the first section and must open the player rather than
        // a listing.
        TestAccess.row(grid, 1).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("IMG").endsWith("/high.jpg"));

        // The first header's more button opens a listing for that section's category.
        TestAccess.row(grid, 0).itemView.findViewById(R.id.btnMore).performClick();
        assertTrue(shown() instanceof SearchListingFragment);
        assertEquals("bollywood movie comedy scene", shown().getArguments().getString("QUERY"));
    }

    @Test
    public void playerPlaysTappedVideoAndShareSheetSharesItsLink() {
        RecyclerView list = shown().getView().findViewById(R.id.rvListing);
        TestAccess.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Building PlayVideo from the recorded intent is what runs the player, since Robolectric
        // only records the start.
        PlayVideo player = Robolectric.buildActivity(PlayVideo.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Lyrical video status song 60", ((TextView) player.findViewById(R.id.txtVideoTitle)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertTrue(video.getVideoURIString().endsWith("/video/lyr60"));
        // The player starts playback on creation, with a URI built from the video id.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        TestAccess.click(player.findViewById(R.id.btnShareVideo));
        TestAccess.settle();
        // The sheet is a dialog fragment added under the tag "share"; settling lets it show before
        // its dialog is read.
        Dialog sheet = ((ShareVideoLinkDialogFragment) player.getSupportFragmentManager().findFragmentByTag("share")).getDialog();
        ViewPager pager = sheet.findViewById(R.id.vpTut);
        assertEquals(4, pager.getAdapter().getCount());
        // Moving to page 2 recolours the dots: the current dot takes active[2] and the others
        // inactive[2], both picked by the current page index.
        pager.setCurrentItem(2);
        LinearLayout dots = sheet.findViewById(R.id.dotsLayout);
        int[] active = player.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = player.getResources().getIntArray(R.array.array_dot_inactive);
        assertEquals(active[2], ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(inactive[2], ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        // Tapping the link copies it to the clipboard, with the title URL-encoded so spaces become
        // %20.
        TestAccess.click(sheet.findViewById(R.id.txtLink));
        String link = ((ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith("https://example.com/deeplink?id=lyr60&img=http"));
        assertTrue(link, link.endsWith("&title=Lyrical%20video%20status%20song%2060"));
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
        TestAccess.click(sheet.findViewById(R.id.btnShareLink));
        // The chooser wraps a send intent whose text is the same link that was copied.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Cool!! click to watch video ", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
