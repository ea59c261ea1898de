/*
 * Feeds a ViewPager one page per title: each page is inflated from layout_share_video_item, shows
 * its title, and gets an image loaded by Glide from the URL at the same index. Each page's root
 * view is itself the page key, so isViewFromObject compares by identity and destroyItem removes
 * that same view.
 */
package com.jallera.myvideostatus.ui.fragments.shareLink;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kj.mahashivratri.video.status.R;

public class ShareLinkPagerAdapter extends PagerAdapter {

    LayoutInflater inflater;
    Context context;
    String[] titles, imageUrls;

    /**
     * titles sets the page count; imageUrls is read at the same index.
     */
    public ShareLinkPagerAdapter(Context c, String[] t, String[] imgUrl) {
        context = c;
        titles = t;
        imageUrls = imgUrl;
    }

    @Override
    public int getCount() {
        Log.e("pages", "" + titles.length);
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.layout_share_video_item, container, false);

        TextView textView = (TextView) itemView.findViewById(R.id.txtTut);
        textView.setText(titles[position]);
        // Any failure while loading the image, including imageUrls being shorter than titles, is
        // caught, and the page shows only its text.
        try {
            Glide.with(context).load(imageUrls[position]).crossFade().into((ImageView) itemView.findViewById(R.id.imgTut));
        } catch (Exception e) {

        }
        container.addView(itemView);
        return itemView;
    }


    /**
     * The object is cast to RelativeLayout, so the item layout's root has to be one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Log.e("status", String.valueOf(view == object));
        return view == object;
    }
}
