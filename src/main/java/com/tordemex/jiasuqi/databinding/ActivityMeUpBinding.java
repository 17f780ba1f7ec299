/*
 * Wraps the activity_me_up layout. bind finds nine direct views and six included rows by id,
 * turning each row into its own Item binding, and inflate builds the tree before calling bind.
 * Fields are set once through the private constructor, so every reference is non-null after a
 * successful bind. The first id that cannot be found stops the lookups and is reported by resource
 * name in a NullPointerException.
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

import com.tordemex.jiasuqi.R;

public final class ActivityMeUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llMeHelp;

  /**
   * The rl fields hold nested bindings, each built from the view found at the matching id, rather
   * than views.
   */
  @NonNull
  public final ItemMeAboutusBinding rlAboutUs;

  @NonNull
  public final ItemMeFuwixieyiBinding rlFuwuxieyi;

  @NonNull
  public final ItemMeZaixinabangzhuBinding rlHelp;

  @NonNull
  public final ItemMeLianxikefuBinding rlLianxikefu;

  @NonNull
  public final ItemMeYinsixieyiBinding rlPrivatePolicy;

  @NonNull
  public final ItemMeBanbenxinxiBinding rlVersion;

  @NonNull
  public final TextView tvDaoqishijian;

  @NonNull
  public final TextView tvKaitonghuiyuan;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvMeUid;

  @NonNull
  public final TextView tvMeZhuxiao;

  @NonNull
  public final TextView tvMobile;

  /**
   * Private, so the only route to an instance is bind, after all fifteen lookups have succeeded.
   */
  private ActivityMeUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llMeHelp,
      @NonNull ItemMeAboutusBinding rlAboutUs, @NonNull ItemMeFuwixieyiBinding rlFuwuxieyi,
      @NonNull ItemMeZaixinabangzhuBinding rlHelp, @NonNull ItemMeLianxikefuBinding rlLianxikefu,
      @NonNull ItemMeYinsixieyiBinding rlPrivatePolicy, @NonNull ItemMeBanbenxinxiBinding rlVersion,
      @NonNull TextView tvDaoqishijian, @NonNull TextView tvKaitonghuiyuan,
      @NonNull TextView tvLoginOut, @NonNull TextView tvMeUid, @NonNull TextView tvMeZhuxiao,
      @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.llMeHelp = llMeHelp;
    this.rlAboutUs = rlAboutUs;
    this.rlFuwuxieyi = rlFuwuxieyi;
    this.rlHelp = rlHelp;
    this.rlLianxikefu = rlLianxikefu;
    this.rlPrivatePolicy = rlPrivatePolicy;
    this.rlVersion = rlVersion;
    this.tvDaoqishijian = tvDaoqishijian;
    this.tvKaitonghuiyuan = tvKaitonghuiyuan;
    this.tvLoginOut = tvLoginOut;
    this.tvMeUid = tvMeUid;
    this.tvMeZhuxiao = tvMeZhuxiao;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeUpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_me_help;
      LinearLayout llMeHelp = ViewBindings.findChildViewById(rootView, id);
      if (llMeHelp == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      // Found as a plain View because ItemMeAboutusBinding.bind takes the row's root and types its
      // contents itself.
      View rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }
      // Any exception from a nested bind propagates straight out of this method, so the later ids
      // are not checked.
      ItemMeAboutusBinding binding_rlAboutUs = ItemMeAboutusBinding.bind(rlAboutUs);

      id = R.id.rl_fuwuxieyi;
      View rlFuwuxieyi = ViewBindings.findChildViewById(rootView, id);
      if (rlFuwuxieyi == null) {
        break missingId;
      }
      ItemMeFuwixieyiBinding binding_rlFuwuxieyi = ItemMeFuwixieyiBinding.bind(rlFuwuxieyi);

      id = R.id.rl_help;
      View rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }
      ItemMeZaixinabangzhuBinding binding_rlHelp = ItemMeZaixinabangzhuBinding.bind(rlHelp);

      id = R.id.rl_lianxikefu;
      View rlLianxikefu = ViewBindings.findChildViewById(rootView, id);
      if (rlLianxikefu == null) {
        break missingId;
      }
      ItemMeLianxikefuBinding binding_rlLianxikefu = ItemMeLianxikefuBinding.bind(rlLianxikefu);

      id = R.id.rl_private_policy;
      View rlPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivatePolicy == null) {
        break missingId;
      }
      ItemMeYinsixieyiBinding binding_rlPrivatePolicy = ItemMeYinsixieyiBinding.bind(rlPrivatePolicy);

      id = R.id.rl_version;
      View rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }
      // This is the last nested row; the six text views after it are plain lookups.
      ItemMeBanbenxinxiBinding binding_rlVersion = ItemMeBanbenxinxiBinding.bind(rlVersion);

      id = R.id.tv_daoqishijian;
      TextView tvDaoqishijian = ViewBindings.findChildViewById(rootView, id);
      if (tvDaoqishijian == null) {
        break missingId;
      }

      id = R.id.tv_kaitonghuiyuan;
      TextView tvKaitonghuiyuan = ViewBindings.findChildViewById(rootView, id);
      if (tvKaitonghuiyuan == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_me_uid;
      TextView tvMeUid = ViewBindings.findChildViewById(rootView, id);
      if (tvMeUid == null) {
        break missingId;
      }

      id = R.id.tv_me_zhuxiao;
      TextView tvMeZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvMeZhuxiao == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other class throws ClassCastException here.
      return new ActivityMeUpBinding((RelativeLayout) rootView, ivBack, ivPhoto, llMeHelp,
          binding_rlAboutUs, binding_rlFuwuxieyi, binding_rlHelp, binding_rlLianxikefu,
          binding_rlPrivatePolicy, binding_rlVersion, tvDaoqishijian, tvKaitonghuiyuan, tvLoginOut,
          tvMeUid, tvMeZhuxiao, tvMobile);
    }
    // Only a break reaches this point, with id left on the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
