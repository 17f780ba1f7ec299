/*
 * View binding for a layout with a RelativeLayout root and no bound child views; inflate builds
 * the view tree and passes it to bind, which wraps only the root.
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

/** ViewBinding for item_me_yinsixieyi.xml layout */
public final class ItemMeYinsixieyiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMeYinsixieyiBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeYinsixieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeYinsixieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; the view is added
    // only when attachToParent is true, and true with a null parent throws.
    View root = inflater.inflate(R.layout.item_me_yinsixieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeYinsixieyiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view passed in is not a RelativeLayout.
    return new ItemMeYinsixieyiBinding((RelativeLayout) rootView);
  }
}
