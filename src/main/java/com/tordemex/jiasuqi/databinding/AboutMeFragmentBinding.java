/*
 * Abstract data binding for the about_me_fragment layout: it holds the layout's views, each
 * included item row as that row's own binding, and a bindable UserInfo. Every inflate and bind
 * factory ends in ViewDataBinding's inflateInternal or bind with this layout id, using
 * DataBindingUtil's default component unless one is given. The subclass supplies setUser and the
 * code that copies user data into the views. getUser returns whatever setUser last stored in
 * mUser, which is null before the first call.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.entity.UserInfo;

public abstract class AboutMeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout aboutMe;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llMeHelp;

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
  public final TextView tvMobile;

  /**
   * Read by the subclass's executeBindings; set it through setUser so that observers and rebinds
   * follow.
   */
  @Bindable
  protected UserInfo mUser;

  /**
   * Only stores the given references; the subclass resolves them and passes null for an included
   * row whose view slot is empty.
   */
  protected AboutMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboutMe, ImageView ivBack, ImageView ivPhoto, LinearLayout llMeHelp,
      ItemMeAboutusBinding rlAboutUs, ItemMeFuwixieyiBinding rlFuwuxieyi,
      ItemMeZaixinabangzhuBinding rlHelp, ItemMeLianxikefuBinding rlLianxikefu,
      ItemMeYinsixieyiBinding rlPrivatePolicy, ItemMeBanbenxinxiBinding rlVersion,
      TextView tvDaoqishijian, TextView tvKaitonghuiyuan, TextView tvLoginOut, TextView tvMeUid,
      TextView tvMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMe = aboutMe;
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
    this.tvMobile = tvMobile;
  }

  public abstract void setUser(@Nullable UserInfo user);

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }

  @NonNull
  public static AboutMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutMeFragmentBinding>inflateInternal(inflater, R.layout.about_me_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AboutMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root view itself.
    return ViewDataBinding.<AboutMeFragmentBinding>inflateInternal(inflater, R.layout.about_me_fragment, null, false, component);
  }

  @NonNull
  public static AboutMeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutMeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an about_me_fragment inflation; bind returns its binding, and
    // the cast narrows it to this type.
    return (AboutMeFragmentBinding)bind(component, view, R.layout.about_me_fragment);
  }
}
