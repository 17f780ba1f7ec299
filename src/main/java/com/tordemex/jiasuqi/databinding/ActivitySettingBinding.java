/*
 * Wraps the settings layout in a typed handle. inflate builds the view tree from the layout
 * resource, and bind finds eleven children by id and hands them with the root to the private
 * constructor: two images, two relative layouts, five SettingItemLayout rows and two text views.
 * The public fields never change after that, so callers read views from them instead of searching
 * the tree again. Any missing child stops construction with an exception that names the first
 * absent id.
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
import com.tordemex.jiasuqi.widget.SettingItemLayout;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final RelativeLayout rlHeadview;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final SettingItemLayout silBindMobile;

  @NonNull
  public final SettingItemLayout silLogout;

  @NonNull
  public final SettingItemLayout silPrivacy;

  @NonNull
  public final SettingItemLayout silProtocal;

  @NonNull
  public final SettingItemLayout silWriteoff;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is private, so bind is the only way to build an instance, and it never passes a null
   * view.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivGoto, @NonNull RelativeLayout rlHeadview,
      @NonNull RelativeLayout rlMode, @NonNull SettingItemLayout silBindMobile,
      @NonNull SettingItemLayout silLogout, @NonNull SettingItemLayout silPrivacy,
      @NonNull SettingItemLayout silProtocal, @NonNull SettingItemLayout silWriteoff,
      @NonNull TextView tvCurrentMode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGoto = ivGoto;
    this.rlHeadview = rlHeadview;
    this.rlMode = rlMode;
    this.silBindMobile = silBindMobile;
    this.silLogout = silLogout;
    this.silPrivacy = silPrivacy;
    this.silProtocal = silProtocal;
    this.silWriteoff = silWriteoff;
    this.tvCurrentMode = tvCurrentMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, and false keeps the view detached.
    // Attaching happens on the next line, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // The lookups run in a fixed order and id is overwritten before each one. If several children
    // are missing, the error names the earliest in that order, for example iv_back rather than
    // tv_title.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.rl_headview;
      RelativeLayout rlHeadview = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadview == null) {
        break missingId;
      }

      id = R.id.rl_mode;
      RelativeLayout rlMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMode == null) {
        break missingId;
      }

      // Each of the five rows must be a SettingItemLayout. The generic lookup infers that type
      // from the assignment, so a view of another type under the same id fails with
      // ClassCastException here.
      id = R.id.sil_bind_mobile;
      SettingItemLayout silBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (silBindMobile == null) {
        break missingId;
      }

      id = R.id.sil_logout;
      SettingItemLayout silLogout = ViewBindings.findChildViewById(rootView, id);
      if (silLogout == null) {
        break missingId;
      }

      id = R.id.sil_privacy;
      SettingItemLayout silPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (silPrivacy == null) {
        break missingId;
      }

      id = R.id.sil_protocal;
      SettingItemLayout silProtocal = ViewBindings.findChildViewById(rootView, id);
      if (silProtocal == null) {
        break missingId;
      }

      id = R.id.sil_writeoff;
      SettingItemLayout silWriteoff = ViewBindings.findChildViewById(rootView, id);
      if (silWriteoff == null) {
        break missingId;
      }

      id = R.id.tv_current_mode;
      TextView tvCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all eleven children exist. A root of any other
      // type then throws ClassCastException instead of the missing-view error.
      return new ActivitySettingBinding((LinearLayout) rootView, ivBack, ivGoto, rlHeadview, rlMode,
          silBindMobile, silLogout, silPrivacy, silProtocal, silWriteoff, tvCurrentMode, tvTitle);
    }
    // getResourceName turns the int id held at the break into its package:type/entry name, so the
    // message identifies the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
