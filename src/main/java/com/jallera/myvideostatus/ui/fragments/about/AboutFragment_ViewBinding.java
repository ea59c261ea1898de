/*
 * Connects AboutFragment to its layout for ButterKnife. The constructor finds the two image views
 * and the six clickable views, and sends each click through a debouncing listener to the matching
 * AboutFragment handler. unbind nulls the fields and removes every listener, and it may run only
 * once.
 */
package com.jallera.myvideostatus.ui.fragments.about;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.mahashivratri.video.status.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    private View facebookView;
    private View linkedinView;
    private View instagramView;
    private View gplusView;
    private View twitterView;
    private View menuView;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        // Both images are required lookups, so a missing id throws while binding instead of
        // leaving a null field.
        target.aboutCover = Utils.findRequiredViewAsType(source, R.id.aboutCover, "field 'aboutCover'", ImageView.class);
        target.imgDev = Utils.findRequiredViewAsType(source, R.id.imgDev, "field 'imgDev'", ImageView.class);
        // Each clickable view is stored in its own field so unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.facebook, "method 'onFBClick'");
        facebookView = view;
        // The debouncing listener drops a click that arrives before the previous click's reset is
        // posted, so a quick double tap opens one link, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFBClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linkedin, "method 'onLinekedinaClick'");
        linkedinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinekedinaClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.instagram, "method 'onInstaClick'");
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInstaClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.gplus, "method 'onGPliusClick'");
        gplusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGPliusClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter, "method 'onTwitterClick'");
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTwitterClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu, "method 'onMenuClicked'");
        menuView = view;
        // The menu view is bound the same way; its handler needs the drawer that onCreateView
        // found on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutCover = null;
        target.imgDev = null;

        // Detaching the listeners drops each view's reference to the fragment, which the anonymous
        // listeners hold through target.
        facebookView.setOnClickListener(null);
        facebookView = null;
        linkedinView.setOnClickListener(null);
        linkedinView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        gplusView.setOnClickListener(null);
        gplusView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
