/*
 * Wraps the privacy web-page layout in a typed handle. inflate turns the layout resource into a
 * view tree, and bind finds five children by id: a progress bar, the WebView, a back image, a nav
 * bar layout and its title text. These are then stored with the root in the private constructor.
 * The lookups run in a fixed order, and the first missing child ends binding with a
 * NullPointerException naming its resource. Once built, the fields never change, so callers can
 * load pages and update the title through them without searching the tree again.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class CtAccountPrivacyWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar ctAccountProgressbarGradient;

  /**
   * The WebView is stored as found in the layout, and bind configures none of its settings or
   * clients.
   */
  @NonNull
  public final WebView ctAccountWebview;

  @NonNull
  public final ImageView ctAccountWebviewGoback;

  @NonNull
  public final RelativeLayout ctAccountWebviewNavLayout;

  @NonNull
  public final TextView ctAccountWebviewNavTitle;

  /**
   * This is private, so bind is the only way to build an instance, and it never passes a null
   * view.
   */
  private CtAccountPrivacyWebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar ctAccountProgressbarGradient, @NonNull WebView ctAccountWebview,
      @NonNull ImageView ctAccountWebviewGoback,
      @NonNull RelativeLayout ctAccountWebviewNavLayout,
      @NonNull TextView ctAccountWebviewNavTitle) {
    this.rootView = rootView;
    this.ctAccountProgressbarGradient = ctAccountProgressbarGradient;
    this.ctAccountWebview = ctAccountWebview;
    this.ctAccountWebviewGoback = ctAccountWebviewGoback;
    this.ctAccountWebviewNavLayout = ctAccountWebviewNavLayout;
    this.ctAccountWebviewNavTitle = ctAccountWebviewNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so no container layout params
    // reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and false keeps the view detached.
    // Attaching is done by hand below, so a null parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.ct_account_privacy_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // id is reassigned before every lookup, so whichever child is first found missing in this
    // order is the one named. For example, with no progress bar and no title, the error names
    // ct_account_progressbar_gradient.
    missingId: {
      id = R.id.ct_account_progressbar_gradient;
      ProgressBar ctAccountProgressbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountProgressbarGradient == null) {
        break missingId;
      }

      id = R.id.ct_account_webview;
      WebView ctAccountWebview = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebview == null) {
        break missingId;
      }

      id = R.id.ct_account_webview_goback;
      ImageView ctAccountWebviewGoback = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewGoback == null) {
        break missingId;
      }

      id = R.id.ct_account_webview_nav_layout;
      RelativeLayout ctAccountWebviewNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewNavLayout == null) {
        break missingId;
      }

      id = R.id.ct_account_webview_nav_title;
      TextView ctAccountWebviewNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewNavTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children exist. A root of another
      // type throws ClassCastException rather than the missing-view error.
      return new CtAccountPrivacyWebviewActivityBinding((LinearLayout) rootView,
          ctAccountProgressbarGradient, ctAccountWebview, ctAccountWebviewGoback,
          ctAccountWebviewNavLayout, ctAccountWebviewNavTitle);
    }
    // getResourceName turns the held int id into its package:type/entry name, so the exception
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
