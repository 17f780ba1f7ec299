/*
 * Binds the pics_item layout, whose LinearLayout root holds a required SimpleDraweeView found by
 * id. bind looks up the image, then builds the binding; a missing image causes a
 * NullPointerException naming its id.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordemex.jiasuqi.R;

/** ViewBinding for pics_item.xml layout */
public final class PicsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  /**
   * Refers to the root itself, so llPic and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llPic;

  private PicsItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image,
      @NonNull LinearLayout llPic) {
    this.rootView = rootView;
    this.image = image;
    this.llPic = llPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a parent only contributes layout params; a true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.pics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup for llPic: it is the root cast to LinearLayout, which throws ClassCastException
      // for any other root type.
      LinearLayout llPic = (LinearLayout) rootView;

      return new PicsItemBinding((LinearLayout) rootView, image, llPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
