package com.jallera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.view.Menu;

import com.jallera.myvideostatus.ui.activities.MainActivity;
import com.jallera.myvideostatus.ui.activities.MovieActivity;
import com.jallera.myvideostatus.ui.fragments.search.SearchListingFragment;
import com.kj.mahashivratri.video.status.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void dashboardShowsItsButtons() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        assertNotNull(activity.findViewById(R.id.lystart));
        assertNotNull(activity.findViewById(R.id.lymywork));
        assertNotNull(activity.findViewById(R.id.lymoreappsmain));
    }

    @Test
    public void categoryScreensShowDrawerAndListing() {
        for (Class<? extends android.support.v7.app.AppCompatActivity> c : java.util.Arrays.asList(MainActivity.class, MovieActivity.class)) {
            android.support.v7.app.AppCompatActivity activity = Robolectric.setupActivity(c);
            Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
            assertNotNull(menu.findItem(R.id.nav_lyrical));
            assertNotNull(menu.findItem(R.id.nav_rate));
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchListingFragment);
        }
    }
}
