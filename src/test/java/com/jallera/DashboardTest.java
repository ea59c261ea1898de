/*
 * Checks DashboardActivity end to end against the content server, which setUp starts before every
 * test. open launches the activity and settles, so the app list and other requests have answered
 * before any assertion runs. logged counts the log lines of a tag that contain a text, which is
 * how tracker hits and ad loads are checked. Each test gets a fresh application, so launch counts
 * in preferences start at zero.
 */
package com.jallera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d.a.a.Store;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.jallera.myvideostatus.ui.activities.MainActivity;
import com.jallera.myvideostatus.ui.activities.MovieActivity;
import com.jallera.myvideostatus.utils.ScreenUtils;
import com.kj.mahashivratri.video.status.R;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static final String NO_STORE = "You don't have Google Play installed";

    @Before
    public void setUp() throws Exception {
        TestAccess.startServer();
    }

    private DashboardActivity open() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        TestAccess.settle();
        return activity;
    }

    private static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(text)) count++;
        return count;
    }

    @Test
    public void openSizesBackgroundCountsLaunchAndSendsScreenHit() {
        NativeAd.failNextLoad("no fill");
        open();
        DashboardActivity activity = open();
        // Two opens leave the stored launch index at 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("colmir_show_case_index", 0));
        View background = activity.findViewById(R.id.iv_background);
        int width = ScreenUtils.getScreenSize(activity).x;
        assertEquals(width, background.getLayoutParams().width);
        // The background keeps a 1080 by 888 ratio at full width: on a 320-pixel screen, 320 * 888
        // / 1080f is about 263.1, which the cast cuts to 263.
        assertEquals((int) (width * 888 / 1080f), background.getLayoutParams().height);
        // Each open sends one screen hit and one ad load, whether or not the ad then fails.
        assertEquals(2, logged("Tracker", "screenview"));
        assertEquals(2, logged("NativeAd", "loadAd"));
    }

    @Test
    public void loadedNativeAdReplacesBackgroundWithAdCard() {
        DashboardActivity activity = open();
        // A loaded ad hides the background and inflates a single ad card with an AdChoices view
        // and a clickable call-to-action.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_background).getVisibility());
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertTrue(((LinearLayout) activity.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        assertTrue(container.getChildAt(0).findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
    }

    @Test
    public void failedNativeAdIsOnlyLogged() {
        NativeAd.failNextLoad("no fill");
        DashboardActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_background).getVisibility());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.native_ad_container)).getChildCount());
        // The failure message only reaches the activity's log.
        assertEquals(1, logged(DashboardActivity.TAG, "onError: no fill"));
    }

    @Test
    public void menuButtonsOpenCategoryScreensAndReportClicks() {
        DashboardActivity activity = open();
        activity.findViewById(R.id.lystart).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        // Start opens MainActivity for a result with request code 111.
        assertEquals(111, started.requestCode);
        // Clears the queue so that the next read returns the More apps intent and not an earlier
        // one.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.lymoreappsmain).performClick();
        assertEquals(MovieActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.lymywork).performClick();
        // My work starts nothing, yet it still counts as a menu click below.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, logged("Tracker", "menu_button_click"));
        int[] buttons = {R.id.lystart, R.id.lymywork, R.id.lymoreappsmain};
        String[] words = {"Start", "My work", "More apps"};
        for (int i = 0; i < 3; i++) {
            // Each label is the second child of its button's parent.
            TextView word = (TextView) ((ViewGroup) activity.findViewById(buttons[i]).getParent()).getChildAt(1);
            assertEquals(words[i], word.getText().toString());
        }
    }

    @Test
    public void backWithAppListShowsOtherAppsAndRateFallsBackToToast() {
        DashboardActivity activity = open();
        // With the app list loaded, back shows the two apps the server returned.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvListing);
        assertEquals(2, list.getAdapter().getItemCount());

        // From here on, an intent that no activity matches throws ActivityNotFoundException, so
        // Rate takes its toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.btnRate).performClick();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btnCancel).performClick();
        // Cancel finishes the dashboard.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOfflineShowsDownloadDialogForThisApp() {
        DashboardActivity activity = open();
        // With no active network, back shows the download dialog for this app instead of the list.
        TestAccess.offline();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        ImageView scene = dialog.findViewById(R.id.scene);
        // The scene image loads asynchronously, so the test waits for it.
        TestAccess.await(() -> scene.getDrawable() != null);
        for (int id : new int[] {R.id.btnCancel, R.id.btnInstall}) {
            Button button = dialog.findViewById(id);
            int room = button.getWidth() - button.getTotalPaddingLeft() - button.getTotalPaddingRight();
            // Each button's label must fit its inner width without wrapping or being cut.
            assertTrue(Layout.getDesiredWidth(button.getText(), button.getPaint()) <= room);
        }
        dialog.findViewById(R.id.btnInstall).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedAppListRequestOpensMoreAppsDialogAtOnce() {
        // With the server down, the app-list request fails and the more-apps dialog opens without
        // back being pressed, with no adapter on its list.
        ContentServer.stop();
        Robolectric.setupActivity(DashboardActivity.class);
        TestAccess.await(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvListing);
        assertNull(list.getAdapter());
    }

    @Test
    public void layoutButtonsOpenStoreShareAndDeveloperPage() {
        DashboardActivity activity = open();
        activity.onClickRateUs(null);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onClickShareApp(null);
        // The share intent is wrapped in a chooser, whose EXTRA_INTENT holds the store link as
        // text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        activity.onClickMoreApps(null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/dev?id="));
        // Once unmatched intents fail, the developer page falls back to the same toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.onClickMoreApps(null);
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDialogOnFifthLaunchOnlyWhenStoreHasNewerVersion() {
        for (int i = 0; i < 5; i++) open();
        // Five opens show no update dialog while the store reports no newer version.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Store.setLatestVersion("2.0");
        for (int i = 0; i < 4; i++) open();
        // With a newer version known, opens six to nine still show no dialog; it appears on the
        // tenth.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        assertEquals("Maybe later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Store's version is static, so it is reset to keep it out of other tests.
        Store.setLatestVersion(null);
    }

    @Test
    public void deniedPermissionShowsToast() {
        DashboardActivity activity = open();
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result for request code 1 shows this toast, trailing space included.
        assertEquals("Permission denied ", ShadowToast.getTextOfLatestToast());
    }
}
