/*
 * Receives a tapped card view and its video item from the search list adapter.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.support.v7.widget.CardView;

import com.jallera.myvideostatus.download.network.model.response.VideoItem;

public interface OnVideoClickListener {
    void onVideoClick(CardView view, VideoItem item);
}
