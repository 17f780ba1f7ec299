/*
 * Binds progress_loading_view: a RelativeLayout root, also exposed as loadingStateRelativeLayout,
 * containing a required MetaballView and a required TextView. inflate builds the tree and calls
 * bind. bind finds both children by id and constructs the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;
import com.uuch.adlibrary.view.MetaballView;

/** ViewBinding for progress_loading_view.xml layout */
public final class ProgressLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as MetaballView; bind assigns the found view to this type, so a view of another class
   * under loadingStateProgressBar would fail with ClassCastException there.
   */
  @NonNull
  public final MetaballView loadingStateProgressBar;

  @NonNull
  public final RelativeLayout loadingStateRelativeLayout;

  @NonNull
  public final TextView loadingText;

  private ProgressLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MetaballView loadingStateProgressBar,
      @NonNull RelativeLayout loadingStateRelativeLayout, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingStateProgressBar = loadingStateProgressBar;
    this.loadingStateRelativeLayout = loadingStateRelativeLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a parent only contributes layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.progress_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingStateProgressBar;
      MetaballView loadingStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateProgressBar == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so loadingStateRelativeLayout and getRoot() are
      // the same object.
      RelativeLayout loadingStateRelativeLayout = (RelativeLayout) rootView;

      // If the progress view was found but loading_text is missing, id now holds R.id.loading_text
      // and that name appears in the message.
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new ProgressLoadingViewBinding((RelativeLayout) rootView, loadingStateProgressBar,
          loadingStateRelativeLayout, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
