/*
 * View binding for a RelativeLayout layout with four required children: a TextView, two ImageViews
 * and a nested RelativeLayout. inflate creates the view, and bind finds each child by id in a
 * fixed order and builds the binding only when all four are present.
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

/** ViewBinding for part_home_huiyuan_left_novip.xml layout */
public final class PartHomeHuiyuanLeftNovipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btLijigoumai;

  @NonNull
  public final ImageView iconHuiyuan;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RelativeLayout rlTopLeftNologin;

  /**
   * Only bind calls this, and only after every child has been found, so no field is ever null.
   */
  private PartHomeHuiyuanLeftNovipBinding(@NonNull RelativeLayout rootView, @NonNull TextView btLijigoumai, @NonNull ImageView iconHuiyuan, @NonNull ImageView iconRight, @NonNull RelativeLayout rlTopLeftNologin) {
    this.rootView = rootView;
    this.btLijigoumai = btLijigoumai;
    this.iconHuiyuan = iconHuiyuan;
    this.iconRight = iconRight;
    this.rlTopLeftNologin = rlTopLeftNologin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartHomeHuiyuanLeftNovipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartHomeHuiyuanLeftNovipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from the parent, then added only when
    // attachToParent is true; true with a null parent throws.
    View root = inflater.inflate(R.layout.part_home_huiyuan_left_novip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartHomeHuiyuanLeftNovipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a child is missing the break leaves id on that
    // child; for example, a layout lacking icon_right passes two checks, stops at the third, and
    // the message names icon_right.
    missingId: {
      id = R.id.bt_lijigoumai;
      TextView btLijigoumai = ViewBindings.findChildViewById(rootView, id);
      if (btLijigoumai == null) {
        break missingId;
      }

      id = R.id.icon_huiyuan;
      ImageView iconHuiyuan = ViewBindings.findChildViewById(rootView, id);
      if (iconHuiyuan == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.rl_top_left_nologin;
      RelativeLayout rlTopLeftNologin = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLeftNologin == null) {
        break missingId;
      }

      return new PartHomeHuiyuanLeftNovipBinding((RelativeLayout) rootView, btLijigoumai, iconHuiyuan, iconRight, rlTopLeftNologin);
    }
    // Turns the failed id into its full resource name, package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
