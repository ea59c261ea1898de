/*
 * Shows a sheet that walks through sharing a video in a four-page pager with dot indicators, and
 * lets the user copy or share a link to the video. b(Bundle) reads the video id, title and
 * thumbnail URL from the arguments, d(Bundle) builds the link from them, and a(View, Bundle) sets
 * up the pager and its page listener. The copy and share clicks both read shareLink, so the link
 * must exist before either is used; the share button checks for null and asks the user to try
 * again.
 */
package com.jallera.myvideostatus.ui.fragments.shareLink;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.d;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kj.mahashivratri.video.status.R;

public class ShareVideoLinkDialogFragment extends d {

    private String videoId;
    private String videoTitle;
    private String thumbnailUrl;
    /**
     * Set only by buildDeepLink, so it stays null until d(Bundle) runs.
     */
    private String shareLink;

    private ViewPager viewPager;
    private ShareLinkPagerAdapter adapter;
    /**
     * Rebuilt on every page change; its length of 4 has to match the number of pages.
     */
    private TextView[] dots;

    @BindView(R.id.txtLink)
    TextView txtLink;

    @BindView(R.id.dotsLayout)
    LinearLayout dotsLayout;

    public ShareVideoLinkDialogFragment() {
    }


    /**
     * Inflates the dialog layout, binds the views and keeps the pager for setupPager.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_share_video_link, null);
        ButterKnife.bind(this, v);

        viewPager = (ViewPager) v.findViewById(R.id.vpTut);
        return v;
    }

    /**
     * Four titles and four image URLs give four pages; the title count sets the page count.
     */
    private void setupPager() {

        String[] titles = new String[]{
                "Want to share this video with friend? \n Click on SHARE VIDEO LINK button",
                "Share using any app",
                "Tell your friend to click on video link",
                "Yuhu !! Magic, after click on link your friend can directly watch video"
        };

        String[] imageUrls =
                new String[]{
                        "https://files.example/o/Google%20Pixel%20(Quite%20Silver).png?alt=media&token=YOUR_TOKEN",
                        "https://files.example/o/2nd.png?alt=media&token=YOUR_TOKEN",
                        "https://files.example/o/3rd.png?alt=media&token=YOUR_TOKEN",
                        "https://files.example/o/final.png?alt=media&token=YOUR_TOKEN"
                };

        adapter = new ShareLinkPagerAdapter(l(), titles, imageUrls);

        viewPager.setAdapter(adapter);
        // Marks the first page by hand, because the page listener is attached only after this and
        // fires on changes.
        updateDots(0);
    }


    private void setupPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each newly selected page redraws all the dots.
                updateDots(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Sets the inflated layout as the dialog's content. The content's parent must use
     * CoordinatorLayout params, or the cast throws. With a BottomSheetBehavior, setting the peek
     * height waits for the first layout pass so the measured height is known.
     */
    @Override
    public void a(Dialog dialog, int style) {
        super.a(dialog, style);
        View contentView = View.inflate(k(), R.layout.dialog_share_video_link, null);
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent())
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            final BottomSheetBehavior mBehavior = (BottomSheetBehavior) behavior;
            contentView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so the peek height is set once, from
                            // the first measurement.
                            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // Peeking at the full measured height shows the whole sheet when it
                            // opens.
                            mBehavior.setPeekHeight(contentView.getMeasuredHeight());

                        }
                    });
        }
    }

    /**
     * setupPager needs viewPager and dotsLayout already set by a(LayoutInflater, ViewGroup,
     * Bundle).
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        setupPager();
        setupPageListener();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        videoId = i().getString("ID");
        videoTitle = i().getString("TITLE");
        thumbnailUrl = i().getString("IMG");

    }

    /**
     * For example, id "abc" and title "My video" give the path /deeplink with query id=abc, img
     * set to the encoded thumbnail URL, and title=My%20video; appendQueryParameter percent-encodes
     * each value.
     */
    private void buildDeepLink() {

        shareLink = new Uri.Builder()
                .scheme("https")
                .authority("example.com")
                .appendPath("deeplink")
                .appendQueryParameter("id", videoId)
                .appendQueryParameter("img", thumbnailUrl)
                .appendQueryParameter("title", videoTitle)
                .build().toString();
    }

    @OnClick(R.id.txtLink)
    public void txtLinkClick(View v) {
        // Copies shareLink as plain text; the clip label only describes the clip.
        ClipboardManager clipboard = (ClipboardManager) l().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Whatsapp Video status", shareLink);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(l(), "Link copied", Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.btnShareLink)
    public void btnShareLink(View v) {

        // A null link means buildDeepLink has not run yet.
        if (shareLink != null) {
            String link = shareLink;
            String message = "Cool!! click to watch video ";


            Intent sendIntent = new Intent();

            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, message);
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);

            // A chooser lets the user pick any app that accepts plain text; the subject carries
            // the message and the text carries the link.
            a(Intent.createChooser(sendIntent, "Share using..."));


        } else {
            Toast.makeText(l(), "Please try again", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

            buildDeepLink();

    }

    /**
     * Redraws four dots: every dot takes colorsInactive[s], then dot s takes colorsActive[s], so
     * the colours depend on the page. For example, s = 2 leaves three dots in colorsInactive[2]
     * and the third dot in colorsActive[2]. Both colour arrays need at least four entries.
     */
    private void updateDots(int s) {

        dots = new TextView[4];
        int colorsActive[] = m().getIntArray(R.array.array_dot_active);
        int colorsInactive[] = m().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(l());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[s]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[s].setTextColor(colorsActive[s]);
    }

}
