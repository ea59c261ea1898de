/*
 * Helpers shared by the tests and AppStart. They start the server on the port of the app's base
 * URL and run the paused main looper while background network threads deliver their answers. They
 * also drive views the way user gestures would.
 */
package com.jallera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallera.myvideostatus.api.ApiConstants;

import contentserver.ContentServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Starts the content-server stand-in and waits for the app's asynchronous work. */
public final class TestAccess {

    private TestAccess() {
    }

    public static void startServer() throws Exception {
        // The port is taken from BASE_URL so that the app and the server agree on it; getPort
        // gives -1 when the URL names no port.
        ContentServer.start(URI.create(ApiConstants.BASE_URL).getPort());
    }

    /** Runs the main looper until the condition holds, or fails after five seconds. */
    public static void await(BooleanSupplier condition) {
        if (!runLooper(5000, condition)) fail("condition not reached");
    }

    /** Settles what is pending: requests already sent get their answers. */
    public static void settle() {
        // Always runs the full 300 ms because the condition never holds; slower answers may still
        // be missing afterwards.
        runLooper(300, () -> false);
    }

    /** Runs the main looper for up to the given time, until the condition holds. */
    private static boolean runLooper(long millis, BooleanSupplier until) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs every task posted so far, including the Retrofit callbacks that MAIN_THREAD
            // posted from network threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) return true;
            try {
                // The sleep gives network threads time to answer before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait by failing the test.
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Clicks and lets the click's posted work run (ButterKnife re-enables clicks that way). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls to refresh: hands the layout's refresh to its listener as the pull gesture does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener field is private in SwipeRefreshLayout, so it is read by reflection, and
        // the name must match the support library's field.
        Field listener = layout.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, as the gesture does, so the listener finds the layout already
        // refreshing.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Creates and binds the row at a list position through the list's own adapter. */
    @SuppressWarnings("unchecked")
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Works without a layout pass, which a list under Robolectric may not have had.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtils.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
