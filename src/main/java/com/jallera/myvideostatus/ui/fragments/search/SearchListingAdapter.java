/*
 * Binds a list of video items to card rows that show a thumbnail, a title and the publish time,
 * and reports taps to a click listener. The list given to the constructor is kept by reference, so
 * the owner can add to it and call notifyDataSetChanged to refresh rows. Each bind loads the
 * thumbnail with Glide, colours a divider by row parity and sets a click handler that passes the
 * card view and the item to the listener.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kj.mahashivratri.video.status.R;
import com.jallera.myvideostatus.download.network.model.response.VideoItem;
import com.jallera.myvideostatus.utils.DateUtils;
import com.jallera.myvideostatus.utils.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchListingAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide requests and for colour resources.
     */
    private final Context context;
    /**
     * Shared with the owning fragment; items are read by index both at bind time and at click
     * time.
     */
    ArrayList<VideoItem> items;
    private final OnVideoClickListener clickListener;
    MyApplication application;

    public SearchListingAdapter(
            Context context,
            ArrayList<VideoItem> items,
            OnVideoClickListener clickListener, MyApplication application) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.application = application;
    }


    @Override
    public int getItemCount() {
        // Counts only data items; a wrapping adapter adds any ad rows on top of this count.
        return items.size();
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder viewHolder = null;
        // Types 0 and 6 both inflate the same search row. This class does not override
        // getItemViewType, so RecyclerView.Adapter reports type 0 for every row.
        switch (viewType) {
            case 0:
                viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_new, parent, false));
                break;
            case 6:
                viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_new, parent, false));
                break;
        }
        return viewHolder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only VideoViewHolder instances here.
        bindItem((VideoViewHolder) holder, position);
    }


    public void bindItem(final VideoViewHolder holder, final int position) {

        populateViews(holder, position);
        // Each bind sets a new listener, replacing the one left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the position captured when the row was bound.
                clickListener.onVideoClick(holder.card,items.get(position));
            }
        });
    }

    private void populateViews(VideoViewHolder holder, int position) {
        // Even and odd positions get different divider colours. The position is the data index, so
        // the colours alternate per video even when ad rows sit between them.
        if(position%2==0) {
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));
        }
        else holder.divider.setBackgroundColor(context.getResources().getColor(R.color.colorPurple));

        // An exception in the thumbnail chain only clears the image, so the row still gets its
        // title and date and a reused row shows no other video's thumbnail.
        try {
            Glide.with(context).load(items.get(position).getSnippet().getThumbnails().getListThumbnail().getUrl())
                    .centerCrop()
                    .crossFade()
                    .into(holder.thumbnail);
        }catch (Exception e){
            Glide.clear(holder.thumbnail);
        }

        // Date and time
        final Calendar calendar = Calendar.getInstance();
        // The Calendar only turns the published Date into epoch milliseconds for
        // DateUtils.formatTimestamp.
        calendar.setTime(items.get(position).getSnippet().getPublishedAt());

        holder.title.setText(items.get(position).getSnippet().getTitle());
        // Whatever the field's name, this text shows the formatted publish time with fixed words
        // around it.
        holder.duration.setText("Upadated : "+ DateUtils.formatTimestamp(calendar.getTimeInMillis())+" By Sample Studio.");
    }


    /**
     * Looks up the row's views once per inflated row, so binds do not search the view tree again.
     * It is an inner class, so each holder keeps a reference to its adapter.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final View divider;
        private final ImageView playIcon;
        private final TextView title;
        private final TextView duration;
        /**
         * Passed to the click listener, and the fragment uses it as the shared element of the
         * screen transition.
         */
        private final CardView card;

        VideoViewHolder(View view) {
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
            divider = view.findViewById(R.id.devider);
            playIcon = (ImageView) view.findViewById(R.id.playIcon);
            title = (TextView)view.findViewById(R.id.txtTitle);
            duration = (TextView) view.findViewById(R.id.txtDuration);
            card = (CardView) view.findViewById(R.id.mainCard);

        }
    }


}
