/*
 * Binds the part_home_huiyuan_right_login layout to a RelativeLayout root and five required child
 * views, exposed as final public fields. inflate builds the tree, optionally adds it to a parent,
 * and hands it to bind. bind resolves each id in turn and constructs the binding only when all
 * five exist. Otherwise it throws a NullPointerException carrying the resource name of the missing
 * id.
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

/** ViewBinding for part_home_huiyuan_right_login.xml layout */
public final class PartHomeHuiyuanRightLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btLianxikefu;

  @NonNull
  public final ImageView iconHuiyuan;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RelativeLayout rlTopRightLogin;

  @NonNull
  public final TextView tvMember;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private PartHomeHuiyuanRightLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btLianxikefu, @NonNull ImageView iconHuiyuan, @NonNull ImageView iconRight,
      @NonNull RelativeLayout rlTopRightLogin, @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.btLianxikefu = btLianxikefu;
    this.iconHuiyuan = iconHuiyuan;
    this.iconRight = iconRight;
    this.rlTopRightLogin = rlTopRightLogin;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params derived from
   * a parent.
   */
  @NonNull
  public static PartHomeHuiyuanRightLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartHomeHuiyuanRightLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_home_huiyuan_right_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartHomeHuiyuanRightLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. With
      // bt_lianxikefu and tv_member_ both absent, only bt_lianxikefu appears in the message.
      id = R.id.bt_lianxikefu;
      TextView btLianxikefu = ViewBindings.findChildViewById(rootView, id);
      if (btLianxikefu == null) {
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

      id = R.id.rl_top_right_login;
      RelativeLayout rlTopRightLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlTopRightLogin == null) {
        break missingId;
      }

      id = R.id.tv_member_;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      return new PartHomeHuiyuanRightLoginBinding((RelativeLayout) rootView, btLianxikefu,
          iconHuiyuan, iconRight, rlTopRightLogin, tvMember);
    }
    // getResourceName gives the package:type/entry form of whichever id was stored last, so the
    // message points at the exact child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
