package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob banner (an ad service, not rebuilt): a plain view that logs its requests.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs; the real AdView fetches and shows a banner.
        Log.i("AdView", "loadAd");
    }

    public void destroy() {
        Log.i("AdView", "destroy");
    }
}
