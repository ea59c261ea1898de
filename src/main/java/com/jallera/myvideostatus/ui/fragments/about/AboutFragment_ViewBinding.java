package com.jallera.myvideostatus.ui.fragments.about;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.kj.mahashivratri.video.status.R;

/**
 * Binds the two images and six click targets to AboutFragment. Every id must exist in
 * fragment_about, and renaming a handler there means changing the call and its quoted name here.
 */
public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    /**
     * One field per clickable view, each kept after its listener is set.
     */
    private View facebookView;
    private View linkedinView;
    private View instagramView;
    private View gplusView;
    private View twitterView;
    private View menuView;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        target.aboutCover = b_2.a(source, R.id.aboutCover, "field 'aboutCover'", ImageView.class);
        target.imgDev = b_2.a(source, R.id.imgDev, "field 'imgDev'", ImageView.class);
        view = b_2.a(source, R.id.facebook, "method 'onFBClick'");
        facebookView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onFBClick(clicked);
            }
        });
        view = b_2.a(source, R.id.linkedin, "method 'onLinekedinaClick'");
        linkedinView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onLinekedinaClick(clicked);
            }
        });
        view = b_2.a(source, R.id.instagram, "method 'onInstaClick'");
        instagramView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onInstaClick(clicked);
            }
        });
        view = b_2.a(source, R.id.gplus, "method 'onGPliusClick'");
        gplusView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onGPliusClick(clicked);
            }
        });
        view = b_2.a(source, R.id.twitter, "method 'onTwitterClick'");
        twitterView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onTwitterClick(clicked);
            }
        });
        view = b_2.a(source, R.id.menu, "method 'onMenuClicked'");
        menuView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onMenuClicked(clicked);
            }
        });
    }
}
