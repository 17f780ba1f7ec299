/*
 * Gives typed access to the part_home_huiyuan_left_vip view tree: a RelativeLayout root plus five
 * required children held in final fields. Both inflate overloads build the tree and pass it to
 * bind. bind looks the children up in a fixed order and only then calls the private constructor,
 * so every returned binding is fully populated. A missing child stops construction with a
 * NullPointerException that names its id.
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

/** ViewBinding for part_home_huiyuan_left_vip.xml layout */
public final class PartHomeHuiyuanLeftVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btLijixufei;

  @NonNull
  public final ImageView iconHuiyuan;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RelativeLayout rlTopLeftLogin;

  @NonNull
  public final TextView tvDaoqishijian;

  private PartHomeHuiyuanLeftVipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btLijixufei, @NonNull ImageView iconHuiyuan, @NonNull ImageView iconRight,
      @NonNull RelativeLayout rlTopLeftLogin, @NonNull TextView tvDaoqishijian) {
    this.rootView = rootView;
    this.btLijixufei = btLijixufei;
    this.iconHuiyuan = iconHuiyuan;
    this.iconRight = iconRight;
    this.rlTopLeftLogin = rlTopLeftLogin;
    this.tvDaoqishijian = tvDaoqishijian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartHomeHuiyuanLeftVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a given parent only supplies layout params, and attaching
   * is done by hand afterwards. That means the parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static PartHomeHuiyuanLeftVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_home_huiyuan_left_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartHomeHuiyuanLeftVipBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view not found.
    // For example, with icon_right absent, the message names icon_right and the later lookups
    // never run.
    missingId: {
      id = R.id.bt_lijixufei;
      TextView btLijixufei = ViewBindings.findChildViewById(rootView, id);
      if (btLijixufei == null) {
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

      id = R.id.rl_top_left_login;
      RelativeLayout rlTopLeftLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLeftLogin == null) {
        break missingId;
      }

      id = R.id.tv_daoqishijian;
      TextView tvDaoqishijian = ViewBindings.findChildViewById(rootView, id);
      if (tvDaoqishijian == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose top element is not a RelativeLayout fails
      // here with ClassCastException.
      return new PartHomeHuiyuanLeftVipBinding((RelativeLayout) rootView, btLijixufei, iconHuiyuan,
          iconRight, rlTopLeftLogin, tvDaoqishijian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
