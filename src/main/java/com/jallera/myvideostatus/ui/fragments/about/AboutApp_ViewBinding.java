/*
 * Connects AboutApp to its layout for ButterKnife. The constructor finds the version TextView and
 * the three buttons in the inflated root, and routes each button's clicks to its AboutApp handler.
 * unbind clears the field and the listeners, and it may run only once.
 */
package com.jallera.myvideostatus.ui.fragments.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.mahashivratri.video.status.R;

public class AboutApp_ViewBinding implements Unbinder {
    private AboutApp target;

    private View rateUsView;
    private View feedbackView;
    private View shareView;

    public AboutApp_ViewBinding(final AboutApp target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing from the layout, so a layout without
        // these views fails at bind time.
        target.txtVerName = Utils.findRequiredViewAsType(source, R.id.txtVerName, "field 'txtVerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnRateUS, "method 'onRateUsClick'");
        rateUsView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // is posted, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRateUsClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onFeedback'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFeedback(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShareClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AboutApp target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtVerName = null;

        // Removing the listeners stops the views from holding references to the fragment after
        // unbind.
        rateUsView.setOnClickListener(null);
        rateUsView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
