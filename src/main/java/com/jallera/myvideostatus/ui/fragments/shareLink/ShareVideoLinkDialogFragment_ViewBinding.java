/*
 * Wires a ShareVideoLinkDialogFragment to its views. The constructor looks up txtLink, dotsLayout
 * and btnShareLink in source, stores the first two on the fragment, and routes clicks on txtLink
 * and btnShareLink to the fragment's handlers. It keeps the two clicked views so that unbind can
 * remove their listeners later. unbind may run only once.
 */
package com.jallera.myvideostatus.ui.fragments.shareLink;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.mahashivratri.video.status.R;

/**
 * Binds the share sheet's link text and dots and connects the link and share clicks. unbind clears
 * them again.
 */
public class ShareVideoLinkDialogFragment_ViewBinding implements Unbinder {
  private ShareVideoLinkDialogFragment target;

  private View txtLinkView;
  private View btnShareLinkView;

  public ShareVideoLinkDialogFragment_ViewBinding(final ShareVideoLinkDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the field and the method in
    // its message.
    view = Utils.findRequiredView(source, R.id.txtLink, "field 'txtLink' and method 'txtLinkClick'");
    target.txtLink = Utils.castView(view, R.id.txtLink, "field 'txtLink'", TextView.class);
    txtLinkView = view;
    // A debouncing listener drops further clicks until its re-enable step, posted to the main
    // thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.txtLinkClick(clicked);
      }
    });
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dotsLayout, "field 'dotsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShareLink, "method 'btnShareLink'");
    btnShareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnShareLink(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShareVideoLinkDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.txtLink = null;
    target.dotsLayout = null;

    txtLinkView.setOnClickListener(null);
    txtLinkView = null;
    btnShareLinkView.setOnClickListener(null);
    btnShareLinkView = null;
  }
}
