package com.jallera.myvideostatus.ui.fragments.searchQuery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.kj.mahashivratri.video.status.R;

/**
 * Binds the search screen's views by id and connects the back image to onBackPressed.
 */
public class SearchQueryListingFragment_ViewBinding implements Unbinder {
  private SearchQueryListingFragment target;

  private View imgBackView;

  /**
   * Views are assigned straight into the fragment's fields, so those fields cannot be private.
   */
  public SearchQueryListingFragment_ViewBinding(final SearchQueryListingFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtSearch = b_2.a(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.imgError = b_2.a(source, R.id.imgError, "field 'imgError'", ImageView.class);
    target.msgLayout = b_2.a(source, R.id.msgLayout, "field 'msgLayout'", LinearLayout.class);
    target.rvListing = b_2.a(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.swipeRefresh = b_2.a(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtError = b_2.a(source, R.id.txtError, "field 'txtError'", TextView.class);
    // imgBack has no field; only its click is bound. The clicked view is passed on so
    // onBackPressed can hide the keyboard using its window token.
    view = b_2.a(source, R.id.imgBack, "method 'onBackPressed'");
    imgBackView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.onBackPressed(clicked);
      }
    });
  }
}
