/*
 * View binding for a RelativeLayout layout with one required child, the TextView tvVersioncode;
 * inflate builds the view and passes it to bind, which looks the child up by id and throws when it
 * is absent.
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

/** ViewBinding for item_me_banbenxinxi.xml layout */
public final class ItemMeBanbenxinxiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final, so callers reach the child view straight from the binding without another
   * lookup.
   */
  @NonNull
  public final TextView tvVersioncode;

  private ItemMeBanbenxinxiBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvVersioncode) {
    this.rootView = rootView;
    this.tvVersioncode = tvVersioncode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeBanbenxinxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeBanbenxinxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the view only when
    // attachToParent is true; true with a null parent throws.
    View root = inflater.inflate(R.layout.item_me_banbenxinxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeBanbenxinxiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to one error path, with id still holding the id that
    // failed, so the message names that view.
    missingId: {
      id = R.id.tv_versioncode;
      TextView tvVersioncode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersioncode == null) {
        break missingId;
      }

      return new ItemMeBanbenxinxiBinding((RelativeLayout) rootView, tvVersioncode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
