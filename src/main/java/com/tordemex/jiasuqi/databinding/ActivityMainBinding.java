/*
 * Wraps the activity_main layout. inflate builds the tree and bind resolves thirteen direct views
 * plus four included sub-layouts by id, then passes them all to the private constructor. The four
 * ly fields are not views but bindings of their own, each made by calling a Part binding's bind on
 * the view found at its id, so the screen's nested parts are reached through this one object.
 * Lookups run in a fixed order, and the first missing id stops construction with a
 * NullPointerException that names it. getRoot returns the top RelativeLayout.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.widget.ScrollPoints;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView iconJiasu;

  @NonNull
  public final ImageView iv31;

  @NonNull
  public final ImageView iv41;

  @NonNull
  public final ImageView ivIconMainStatus;

  @NonNull
  public final ImageView ivMainStatus;

  @NonNull
  public final ImageView ivMainStatusBg;

  @NonNull
  public final LinearLayout llAdv;

  @NonNull
  public final LinearLayout llMe;

  /**
   * Holds a nested binding rather than a view. Views inside that included layout are reached
   * through its fields, not through this class.
   */
  @NonNull
  public final PartHomeHuiyuanLeftVipBinding lyLeftLogin;

  @NonNull
  public final PartHomeHuiyuanLeftNovipBinding lyLeftNologin;

  @NonNull
  public final PartHomeHuiyuanRightLoginBinding lyRightLogin;

  @NonNull
  public final PartHomeHuiyuanRightNologinBinding lyRightNologin;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollPoints spIndex;

  @NonNull
  public final TextView tvMainStatus;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so only bind creates instances, after every direct view and nested binding has been
   * resolved.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView iconJiasu,
      @NonNull ImageView iv31, @NonNull ImageView iv41, @NonNull ImageView ivIconMainStatus,
      @NonNull ImageView ivMainStatus, @NonNull ImageView ivMainStatusBg,
      @NonNull LinearLayout llAdv, @NonNull LinearLayout llMe,
      @NonNull PartHomeHuiyuanLeftVipBinding lyLeftLogin,
      @NonNull PartHomeHuiyuanLeftNovipBinding lyLeftNologin,
      @NonNull PartHomeHuiyuanRightLoginBinding lyRightLogin,
      @NonNull PartHomeHuiyuanRightNologinBinding lyRightNologin, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlTitle, @NonNull ScrollPoints spIndex,
      @NonNull TextView tvMainStatus, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.iconJiasu = iconJiasu;
    this.iv31 = iv31;
    this.iv41 = iv41;
    this.ivIconMainStatus = ivIconMainStatus;
    this.ivMainStatus = ivMainStatus;
    this.ivMainStatusBg = ivMainStatusBg;
    this.llAdv = llAdv;
    this.llMe = llMe;
    this.lyLeftLogin = lyLeftLogin;
    this.lyLeftNologin = lyLeftNologin;
    this.lyRightLogin = lyRightLogin;
    this.lyRightNologin = lyRightNologin;
    this.rlShare = rlShare;
    this.rlTitle = rlTitle;
    this.spIndex = spIndex;
    this.tvMainStatus = tvMainStatus;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.icon_jiasu;
      TextView iconJiasu = ViewBindings.findChildViewById(rootView, id);
      if (iconJiasu == null) {
        break missingId;
      }

      id = R.id.iv_3_1;
      ImageView iv31 = ViewBindings.findChildViewById(rootView, id);
      if (iv31 == null) {
        break missingId;
      }

      id = R.id.iv_4_1;
      ImageView iv41 = ViewBindings.findChildViewById(rootView, id);
      if (iv41 == null) {
        break missingId;
      }

      id = R.id.iv_icon_main_status;
      ImageView ivIconMainStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMainStatus == null) {
        break missingId;
      }

      id = R.id.iv_main_status;
      ImageView ivMainStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMainStatus == null) {
        break missingId;
      }

      id = R.id.iv_main_status_bg;
      ImageView ivMainStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainStatusBg == null) {
        break missingId;
      }

      id = R.id.ll_adv;
      LinearLayout llAdv = ViewBindings.findChildViewById(rootView, id);
      if (llAdv == null) {
        break missingId;
      }

      id = R.id.ll_me;
      LinearLayout llMe = ViewBindings.findChildViewById(rootView, id);
      if (llMe == null) {
        break missingId;
      }

      id = R.id.ly_left_login;
      // Taken as a plain View because the nested binding applies its own typing. This null check
      // only covers the view at ly_left_login itself.
      View lyLeftLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyLeftLogin == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. Any exception it throws leaves
      // this method at once, without reaching the break path below.
      PartHomeHuiyuanLeftVipBinding binding_lyLeftLogin = PartHomeHuiyuanLeftVipBinding.bind(lyLeftLogin);

      id = R.id.ly_left_nologin;
      View lyLeftNologin = ViewBindings.findChildViewById(rootView, id);
      if (lyLeftNologin == null) {
        break missingId;
      }
      PartHomeHuiyuanLeftNovipBinding binding_lyLeftNologin = PartHomeHuiyuanLeftNovipBinding.bind(lyLeftNologin);

      id = R.id.ly_right_login;
      View lyRightLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyRightLogin == null) {
        break missingId;
      }
      PartHomeHuiyuanRightLoginBinding binding_lyRightLogin = PartHomeHuiyuanRightLoginBinding.bind(lyRightLogin);

      id = R.id.ly_right_nologin;
      View lyRightNologin = ViewBindings.findChildViewById(rootView, id);
      if (lyRightNologin == null) {
        break missingId;
      }
      PartHomeHuiyuanRightNologinBinding binding_lyRightNologin = PartHomeHuiyuanRightNologinBinding.bind(lyRightNologin);

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sp_index;
      // The generic lookup is cast to ScrollPoints at assignment. A view of another class at
      // sp_index fails with ClassCastException rather than taking the break.
      ScrollPoints spIndex = ViewBindings.findChildViewById(rootView, id);
      if (spIndex == null) {
        break missingId;
      }

      id = R.id.tv_main_status;
      TextView tvMainStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMainStatus == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even though
      // every child was found.
      return new ActivityMainBinding((RelativeLayout) rootView, iconJiasu, iv31, iv41,
          ivIconMainStatus, ivMainStatus, ivMainStatusBg, llAdv, llMe, binding_lyLeftLogin,
          binding_lyLeftNologin, binding_lyRightLogin, binding_lyRightNologin, rlShare, rlTitle,
          spIndex, tvMainStatus, viewpager);
    }
    // Only reached by a break. id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
