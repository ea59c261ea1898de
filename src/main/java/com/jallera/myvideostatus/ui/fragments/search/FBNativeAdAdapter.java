/*
 * Wraps another RecyclerView adapter and puts a native ad row after every interval data rows, so
 * the list sees both kinds as one sequence. Positions are sorted by isAdPosition and mapped back
 * with toDataIndex before anything reaches the wrapped adapter, which sees only its own indices.
 * Ad rows use the reserved view type 900: creation inflates a host row with the ad layout placed
 * inside it, and binding starts an ad request whose callbacks fill or hide the row. The
 * configuration lives in an AdConfig that only the Builder fills, so an instance must come from
 * Builder.with(...).build() before it is attached to a list.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.wrapper.RecyclerViewAdapterWrapper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.kj.mahashivratri.video.status.R;

import java.util.ArrayList;
import java.util.List;

public class FBNativeAdAdapter extends RecyclerViewAdapterWrapper {




    /**
     * Takes the adapter to wrap; adConfig is still null here, and getItemCount divides by its
     * interval, so the instance works only after the Builder assigns the config.
     */
    protected FBNativeAdAdapter(RecyclerView.Adapter adapter){
        super(adapter);
    }




//************************ CONFIGURATION *************************


    private static class AdConfig {

        /**
         * Layout of the row that hosts an ad; it is inflated first in createAdViewHolder.
         */
        int layoutId;
        /**
         * Id of the view group inside that row that receives the ad layout.
         */
        int containerId;
        /**
         * When false, a holder that already shows a loaded ad is not reloaded on rebind; the
         * Builder leaves it at its default false.
         */
        boolean alwaysReload;
        /**
         * Number of data rows between two ad rows; it must be positive, since getItemCount divides
         * by it.
         */
        int interval;
        /**
         * Placement id passed to every NativeAd this adapter creates.
         */
        String placementId;
    }


//******** FIELDS, ONLY ACCESIBLE TO THE ADAPTER ****************


    private AdConfig adConfig;


//********* Public API ****************


    @Override
    public int getItemCount() {
        int donlItemsCount = super.getItemCount();
        // One ad row is counted for each full group of interval data rows: 12 data rows with
        // interval 5 give 12 + 12/5 = 14 rows, and 4 data rows give 4 with no ad.
        return donlItemsCount + donlItemsCount / adConfig.interval;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 900 is reserved for ad rows, so the wrapped adapter must not use it for its own
        // rows; every other type is created by the wrapped adapter.
        return viewType == 900? createAdViewHolder(parent) : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows are bound without any data index; data rows get their position shifted back past
        // the ads before them.
        if(getItemViewType(position)==900){
            bindAdView(holder);
        }
        else{
            super.onBindViewHolder(holder,toDataIndex(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only non-ad positions reach the wrapped adapter, translated to its index, so its own
        // view types are kept for data rows.
        return isAdPosition(position)?900:super.getItemViewType(toDataIndex(position));
    }




//********   INNER WORK


    private boolean isAdPosition(int position) {
        // Every (interval+1)-th row is an ad: with interval 5, positions 5, 11, 17 and so on, each
        // after five data rows.
        return (position+1) % (adConfig.interval + 1) == 0;
    }

    // Maps an adapter position to the index in the wrapped adapter, skipping the ad slots
    private int toDataIndex(int position) {
        // With interval 5, position 7 gives 7 - 8/6 = 6 and position 12 gives 12 - 13/6 = 10.
        return position - (position+1)/(adConfig.interval + 1);
    }



//******************* AD ITEM VIEWHOLDER + Creation *********************


    public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder vh;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The host row comes from the configured layout; the ad layout is inflated separately and
        // added into the host row's container view.
        View adContainer = inflater.inflate(adConfig.layoutId, parent, false);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.item_facebook_native_ad, parent, false);

        ViewGroup holder = (ViewGroup) adContainer.findViewById(adConfig.containerId);
        // The ad layout must be attached before the holder is built, because adViewHolder looks up
        // its views from the host row's root.
        holder.addView(adView);

        vh = new adViewHolder(adContainer);
        return vh;
    }


    /**
     * Holds the views of one ad row and whether an ad has already been shown in it; RecyclerView
     * reuses holders, so adLoaded carries over between binds.
     */
    private static class  adViewHolder extends RecyclerView.ViewHolder{

        LinearLayout adContainer;
        ImageView adIcon;
        TextView adTitle;
        MediaView adMedia;
        TextView adSocialContext;
        TextView adBody;
        Button adCallToAction;
        LinearLayout adChoicesContainer;
        /**
         * Set only after an ad fills this holder; a failed load leaves it false, so the next bind
         * tries again.
         */
        boolean adLoaded;

        adViewHolder(View itemView) {
            super(itemView);

            adContainer = (LinearLayout) itemView.findViewById(R.id.fb_native_ad_container);
            adIcon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
            adTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            adMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
            adSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            adBody = (TextView) itemView.findViewById(R.id.native_ad_body);
            adCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
            adLoaded=false;

        }

        /**
         * Context of the ad container, used both for the NativeAd request and for the choices
         * view.
         */
        public Context getContext (){
            return adContainer.getContext();
        }
    }



    public void bindAdView(RecyclerView.ViewHolder holder) {

        // The cast holds because only type-900 rows reach this method from onBindViewHolder, and
        // createAdViewHolder builds those.
        final adViewHolder adholder = (adViewHolder) holder;

        if(! adConfig.alwaysReload && adholder.adLoaded) return; //prevents reloading an already loaded ad

        // Each bind that passes the check above creates a new NativeAd, and the listener below is
        // tied to this instance.
        final NativeAd nativeAd = new NativeAd(adholder.getContext(), adConfig.placementId);

        nativeAd.setAdListener(new com.facebook.ads.a_2() {

            // Fills the row from nativeAd, but only when the ad passed in is that same instance.
            @Override
            public void a(Ad ad) {
                if( ad != nativeAd){
                    return;
                }

                // Made visible again because the error callback hides the container with GONE, and
                // the holder may be reused after a failure.
                adholder.adContainer.setVisibility(View.VISIBLE);

                // Setting the Text
                adholder.adTitle.setText(nativeAd.getAdTitle());
                adholder.adSocialContext.setText(nativeAd.getAdSocialContext());
                adholder.adBody.setText(nativeAd.getAdBody());
                adholder.adCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, adholder.adIcon);

                adholder.adMedia.setNativeAd(nativeAd);

                // Add choice overlays
                AdChoicesView adChoicesView = new AdChoicesView(adholder.getContext(), nativeAd, true);
                // Cleared first, so a reused holder does not collect one choices view per load.
                adholder.adChoicesContainer.removeAllViews();
                adholder.adChoicesContainer.addView(adChoicesView);

                // Wire up the View with the native ad, the title and the call to action are clickable
                List<View> clickables = new ArrayList<>();
                clickables.add(adholder.adTitle);
                clickables.add(adholder.adCallToAction);
                // Within the ad container, only the title and the call-to-action views are
                // registered as clickable.
                nativeAd.registerViewForInteraction(adholder.adContainer, clickables);

                adholder.adLoaded=true;

            }

            // Hides the whole ad container, so a failed ad takes no space in the list; adLoaded
            // stays false.
            @Override
            public void a(Ad ad, AdError error) {
                // Ad error callback

                adholder.adContainer.setVisibility(View.GONE);
            }

        });

        // *** This is where the ad Request is launched ***
        nativeAd.loadAd();
    }


///********** BUILDER ******************


    public static class Builder{

        /**
         * One config per builder; build() hands this same object to the adapter rather than a
         * copy.
         */
        private final AdConfig adConfig = new AdConfig();
        private RecyclerView.Adapter adapter;

        // One ad row after every 5 data rows, placed in the default row layout.
        public static Builder with(String placementId, RecyclerView.Adapter adapter){
            Builder builder = new Builder();
            builder.adapter = adapter;
            builder.adConfig.placementId = placementId;
            builder.adConfig.interval = 5;
            // The two ids must belong together: containerId is looked up inside the view inflated
            // from layoutId.
            builder.adConfig.layoutId = R.layout.item_native_ad_row;
            builder.adConfig.containerId = R.id.native_ad_row;
            return builder;
        }

        public FBNativeAdAdapter build(){
            FBNativeAdAdapter adAdapter = new FBNativeAdAdapter(adapter);
            // The config is assigned right after construction, before the adapter can be attached
            // and asked for its item count.
            adAdapter.adConfig = adConfig;
            return adAdapter;
        }
    }
}
