/*
 * Binds progress_empty_view: a RelativeLayout root that serves as emptyStateRelativeLayout, plus
 * four required children, among them a nested emptyViewRelativeLayout. inflate creates the tree
 * and passes it to bind. bind looks up the four ids in declaration order, takes the fifth field
 * from the root, and only then calls the private constructor. Any missing child ends in a
 * NullPointerException naming the first absent id, so callers never see a binding with null
 * fields.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

/** ViewBinding for progress_empty_view.xml layout */
public final class ProgressEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStateContentTextView;

  @NonNull
  public final ImageView emptyStateImageView;

  /**
   * Points at the root, so it is identical to getRoot(); emptyViewRelativeLayout is the separate
   * child container.
   */
  @NonNull
  public final RelativeLayout emptyStateRelativeLayout;

  @NonNull
  public final TextView emptyStateTitleTextView;

  @NonNull
  public final RelativeLayout emptyViewRelativeLayout;

  private ProgressEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStateContentTextView, @NonNull ImageView emptyStateImageView,
      @NonNull RelativeLayout emptyStateRelativeLayout, @NonNull TextView emptyStateTitleTextView,
      @NonNull RelativeLayout emptyViewRelativeLayout) {
    this.rootView = rootView;
    this.emptyStateContentTextView = emptyStateContentTextView;
    this.emptyStateImageView = emptyStateImageView;
    this.emptyStateRelativeLayout = emptyStateRelativeLayout;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
    this.emptyViewRelativeLayout = emptyViewRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a given parent yields its layout params without
    // attaching. The manual addView below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.progress_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStateContentTextView;
      TextView emptyStateContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContentTextView == null) {
        break missingId;
      }

      id = R.id.emptyStateImageView;
      ImageView emptyStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImageView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-id path. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout emptyStateRelativeLayout = (RelativeLayout) rootView;

      id = R.id.emptyStateTitleTextView;
      TextView emptyStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitleTextView == null) {
        break missingId;
      }

      // Last lookup: if only emptyViewRelativeLayout is missing, the first three checks pass and
      // id ends as R.id.emptyViewRelativeLayout for the message.
      id = R.id.emptyViewRelativeLayout;
      RelativeLayout emptyViewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRelativeLayout == null) {
        break missingId;
      }

      return new ProgressEmptyViewBinding((RelativeLayout) rootView, emptyStateContentTextView,
          emptyStateImageView, emptyStateRelativeLayout, emptyStateTitleTextView,
          emptyViewRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
