/*
 * Wraps the viewpager_item layout in a typed holder. The root FrameLayout contains an included
 * error layout, an included loading layout and a SimpleDraweeView. inflate builds the layout and
 * optionally attaches it, then passes the root to bind. bind finds each child in a fixed order,
 * wraps the two included layouts in their own binding classes, and throws naming the first ID it
 * cannot find.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordemex.jiasuqi.R;

public final class ViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressErrorViewBinding errorView;

  /**
   * The same object as rootView: bind casts the root into this field and does no ID lookup for it.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Built by ProgressLoadingViewBinding.bind from the loading_view child.
   */
  @NonNull
  public final ProgressLoadingViewBinding loadingView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  private ViewpagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressErrorViewBinding errorView, @NonNull FrameLayout frameLayout,
      @NonNull ProgressLoadingViewBinding loadingView,
      @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so bind always receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.viewpager_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as it is found, before the next child is looked up.
      ProgressErrorViewBinding binding_errorView = ProgressErrorViewBinding.bind(errorView);

      FrameLayout frameLayout = (FrameLayout) rootView;

      // id is reassigned before each lookup, so after a break it holds the first missing ID. For
      // example, if error_view exists but loading_view does not, the message names loading_view.
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ProgressLoadingViewBinding binding_loadingView = ProgressLoadingViewBinding.bind(loadingView);

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ViewpagerItemBinding((FrameLayout) rootView, binding_errorView, frameLayout,
          binding_loadingView, simpleDraweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
