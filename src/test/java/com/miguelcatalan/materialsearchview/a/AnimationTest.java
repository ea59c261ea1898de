/*
 * Robolectric tests of the two static a_2.a overloads: each attaches an invisible view to a live
 * activity, passes a listener that records every a_2.a_3 callback with the view's drawing-cache
 * flag at that moment, then advances the main looper by one second before checking the view and
 * the recorded labels.
 */
package com.miguelcatalan.materialsearchview.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    /** Records the callbacks; answers false so the default drawing-cache handling runs. */
    static class Events implements a_2.a_3 {
        final List<String> seen = new ArrayList<>();

        @Override
        public boolean a(View view) {
            seen.add("start cache=" + view.isDrawingCacheEnabled());
            return false;
        }

        @Override
        public boolean b(View view) {
            seen.add("end cache=" + view.isDrawingCacheEnabled());
            return false;
        }

        @Override
        public boolean c(View view) {
            seen.add("cancel");
            return false;
        }
    }

    private View shownView() {
        // setupActivity takes the activity through create, start and resume, so the view gets a
        // real 200 by 100 layout in an attached window; starting it invisible lets the first test
        // see the call switch it to VISIBLE.
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = new View(activity);
        view.setVisibility(View.INVISIBLE);
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 100));
        return view;
    }

    @Test
    public void revealShowsViewAndReportsStartAndEnd() {
        View view = shownView();
        Events events = new Events();
        a_2.a(view, events);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The main looper is paused under Robolectric, so work the call posted to the main thread
        // runs only here; without idling, callbacks fired from that work would be missing from
        // seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("start cache=false", "end cache=false"), events.seen);
    }

    @Test
    public void fadeInRunsFromTransparentToOpaqueWithDrawingCacheDuringIt() {
        View view = shownView();
        // Alpha is set to 0.5 first, so reading 0 right after the call shows the call itself reset
        // it rather than leaving it as found.
        view.setAlpha(0.5f);
        Events events = new Events();
        a_2.a(view, 300, events);
        assertEquals(0f, view.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, view.getAlpha(), 0f);
        // The listener saw the cache on when the end label was recorded, yet it is off here, so
        // the test expects it to be switched off once that callback has returned false.
        assertFalse(view.isDrawingCacheEnabled());
        assertEquals(List.of("start cache=false", "end cache=true"), events.seen);
    }
}
