package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network native ad (an ad service, not rebuilt). A load is
 * answered asynchronously on the main thread with a loaded ad that has empty texts and no images;
 * only a test's own call to {@link #failNextLoad(String)} makes the next load fail instead.
 */
public class NativeAd implements Ad {

    private static final String TAG = "NativeAd";
    private static String nextLoadError;

    private final String placementId;
    private AdListener listener;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Makes the next load of any native ad fail with this message. */
    public static void failNextLoad(String message) {
        nextLoadError = message;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String error = nextLoadError;
        nextLoadError = null;
        // No request is made here; the real SDK fetches an ad for this placement.
        Log.i(TAG, "loadAd " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (error != null) {
                    listener.a(NativeAd.this, new AdError(error));
                } else {
                    listener.a(NativeAd.this);
                }
            }
        });
    }

    /** Drops the views registered for the previous ad. */
    public void t() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public Image getAdIcon() {
        return null;
    }

    /** The stand-in's ads carry no images, so there is nothing to show. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    /** Routes clicks on the given views to the ad's click callback. */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        // Only clicks are wired: the impression callback c is never called here, whereas the real
        // SDK also reports an impression once the registered ad view is shown.
        t();
        for (View view : clickableViews) {
            registeredViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.b(NativeAd.this);
                }
            });
        }
    }

    /** An ad image. */
    public static class Image {
    }
}
