/*
 * Connects SearchQueryListingFragment to its layout: the constructor finds six views by id, casts
 * them into the fragment's fields and routes clicks on the back image to onBackPressed, and unbind
 * undoes all of it. Butter Knife's findRequired helpers throw if an id is missing from the layout;
 * the quoted text names the field or method in that error message.
 */
package com.jallera.myvideostatus.ui.fragments.searchQuery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.mahashivratri.video.status.R;

public class SearchQueryListingFragment_ViewBinding implements Unbinder {
  private SearchQueryListingFragment target;

  /**
   * Kept so unbind can remove the click listener it added.
   */
  private View imgBackView;

  public SearchQueryListingFragment_ViewBinding(final SearchQueryListingFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.imgError, "field 'imgError'", ImageView.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msgLayout, "field 'msgLayout'", LinearLayout.class);
    target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackPressed'");
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap pops the back stack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchQueryListingFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imgError = null;
    target.msgLayout = null;
    target.rvListing = null;
    target.swipeRefresh = null;
    target.txtError = null;

    // Clearing the listener drops its reference to the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
