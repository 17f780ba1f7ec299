/*
 * Binds progress_empty_custom_view, a RelativeLayout root with one required TextView child. The
 * root doubles as the emptyStateRelativeLayout field, so only empty_textview needs a lookup. bind
 * throws a NullPointerException naming that id when it is absent.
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

/** ViewBinding for progress_empty_custom_view.xml layout */
public final class ProgressEmptyCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final RelativeLayout emptyStateRelativeLayout;

  @NonNull
  public final TextView emptyTextview;

  private ProgressEmptyCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyStateRelativeLayout, @NonNull TextView emptyTextview) {
    this.rootView = rootView;
    this.emptyStateRelativeLayout = emptyStateRelativeLayout;
    this.emptyTextview = emptyTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressEmptyCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressEmptyCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so any parent only provides layout params. Attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_empty_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressEmptyCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any id is assigned, so a non-RelativeLayout root fails with
      // ClassCastException rather than the missing-id error. id is assigned before the only break,
      // which keeps it definitely assigned at the throw.
      RelativeLayout emptyStateRelativeLayout = (RelativeLayout) rootView;

      id = R.id.empty_textview;
      TextView emptyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextview == null) {
        break missingId;
      }

      return new ProgressEmptyCustomViewBinding((RelativeLayout) rootView,
          emptyStateRelativeLayout, emptyTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
