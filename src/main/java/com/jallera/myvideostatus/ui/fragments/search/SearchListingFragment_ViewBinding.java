/*
 * Binds the fragment's annotated view fields by id from the inflated root and routes fab taps to
 * onSearchClick through a debouncing listener; unbind clears all of it.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.mahashivratri.video.status.R;

public class SearchListingFragment_ViewBinding implements Unbinder {
  private SearchListingFragment target;

  private View fabSearchView;

  /**
   * Each findRequired call throws if the id is missing or has another type; the quoted text names
   * the field or method in that error.
   */
  public SearchListingFragment_ViewBinding(final SearchListingFragment target, View source) {
    this.target = target;

    View view;
    target.imgError = Utils.findRequiredViewAsType(source, R.id.imgError, "field 'imgError'", ImageView.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msgLayout, "field 'msgLayout'", LinearLayout.class);
    target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txtScreenTitle, "field 'txtScreenTitle'", TextView.class);
    // The fab view is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.fabSearch, "method 'onSearchClick'");
    fabSearchView = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls onSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchListingFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views once its view is gone.
    target.imgError = null;
    target.msgLayout = null;
    target.rvListing = null;
    target.swipeRefresh = null;
    target.txtError = null;
    target.txtScreenTitle = null;

    fabSearchView.setOnClickListener(null);
    fabSearchView = null;
  }
}
