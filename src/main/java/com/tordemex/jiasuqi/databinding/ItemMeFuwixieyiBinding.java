/*
 * View binding for a layout rooted in a RelativeLayout that exposes no child views: inflate builds
 * the view tree and bind wraps its root.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordemex.jiasuqi.R;

/** ViewBinding for item_me_fuwixieyi.xml layout */
public final class ItemMeFuwixieyiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMeFuwixieyiBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeFuwixieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeFuwixieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it gets layout params from the parent, and is added by
    // hand only when attachToParent is true; true with a null parent throws.
    View root = inflater.inflate(R.layout.item_me_fuwixieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeFuwixieyiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root view is not a RelativeLayout.
    return new ItemMeFuwixieyiBinding((RelativeLayout) rootView);
  }
}
