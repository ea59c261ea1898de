package com.jallera.myvideostatus.ui.fragments.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.kj.mahashivratri.video.status.R;

/**
 * Links txtVerName and the three buttons to AboutApp. Ids and handler names here must stay in step
 * with the annotations in AboutApp.
 */
public class AboutApp_ViewBinding implements Unbinder {
    private AboutApp target;

    /**
     * Each clickable view is kept after its listener is set.
     */
    private View rateUsView;
    private View feedbackView;
    private View shareView;

    public AboutApp_ViewBinding(final AboutApp target, View source) {
        this.target = target;

        View view;
        target.txtVerName = b_2.a(source, R.id.txtVerName, "field 'txtVerName'", TextView.class);
        view = b_2.a(source, R.id.btnRateUS, "method 'onRateUsClick'");
        rateUsView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onRateUsClick(clicked);
            }
        });
        view = b_2.a(source, R.id.btnFeedback, "method 'onFeedback'");
        feedbackView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onFeedback(clicked);
            }
        });
        view = b_2.a(source, R.id.btnShare, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onShareClick(clicked);
            }
        });
    }
}
