package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network media view: a plain view; the stand-in's ads carry no
 * media to show.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, whereas the real MediaView shows its image or video.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
