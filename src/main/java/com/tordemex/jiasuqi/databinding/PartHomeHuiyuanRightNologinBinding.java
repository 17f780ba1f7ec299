/*
 * Holds the part_home_huiyuan_right_nologin view tree: its RelativeLayout root and five required
 * children in final fields that are set once. The no-parent inflate delegates to the
 * three-argument inflate, which inflates, optionally attaches, then calls bind. bind checks each
 * id in a fixed sequence. It either returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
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

/** ViewBinding for part_home_huiyuan_right_nologin.xml layout */
public final class PartHomeHuiyuanRightNologinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btLijidenglu;

  @NonNull
  public final ImageView iconHuiyuan;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RelativeLayout rlTopRightNologin;

  @NonNull
  public final TextView tvMember;

  private PartHomeHuiyuanRightNologinBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btLijidenglu, @NonNull ImageView iconHuiyuan, @NonNull ImageView iconRight,
      @NonNull RelativeLayout rlTopRightNologin, @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.btLijidenglu = btLijidenglu;
    this.iconHuiyuan = iconHuiyuan;
    this.iconRight = iconRight;
    this.rlTopRightNologin = rlTopRightNologin;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartHomeHuiyuanRightNologinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartHomeHuiyuanRightNologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the parent only supplies layout params. If attachToParent
    // is true, the parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.part_home_huiyuan_right_nologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartHomeHuiyuanRightNologinBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out past the return to the throw. At that point id
    // still holds the value set just before that lookup, e.g. R.id.rl_top_right_nologin when that
    // container is absent.
    missingId: {
      id = R.id.bt_lijidenglu;
      TextView btLijidenglu = ViewBindings.findChildViewById(rootView, id);
      if (btLijidenglu == null) {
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

      id = R.id.rl_top_right_nologin;
      RelativeLayout rlTopRightNologin = ViewBindings.findChildViewById(rootView, id);
      if (rlTopRightNologin == null) {
        break missingId;
      }

      id = R.id.tv_member_;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the unchecked cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new PartHomeHuiyuanRightNologinBinding((RelativeLayout) rootView, btLijidenglu,
          iconHuiyuan, iconRight, rlTopRightNologin, tvMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
