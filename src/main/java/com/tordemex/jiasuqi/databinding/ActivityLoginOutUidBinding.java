/*
 * Wraps the activity_login_out_uid layout. inflate builds the view tree and hands it to bind,
 * which looks up eight child views by id and passes them to the private constructor. The result
 * exposes those views as final fields, and getRoot returns the top RelativeLayout. bind can also
 * be called alone on a tree inflated elsewhere, as long as its root is a RelativeLayout that
 * contains every id.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

/**
 * Each field is assigned once in the constructor. Because bind throws before construction when any
 * lookup returns null, every field is non-null on any instance that exists.
 */
public final class ActivityLoginOutUidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackCha;

  @NonNull
  public final RelativeLayout rlHeadview;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView webviewErrImg;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null.
   */
  private ActivityLoginOutUidBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etCode, @NonNull ImageView ivBack, @NonNull ImageView ivBackCha,
      @NonNull RelativeLayout rlHeadview, @NonNull TextView tvPhone, @NonNull TextView tvTitle,
      @NonNull ImageView webviewErrImg) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.ivBackCha = ivBackCha;
    this.rlHeadview = rlHeadview;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.webviewErrImg = webviewErrImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOutUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater but attach is always false, so the root's layout params are built
   * for the parent's type while adding the view is left to addView below. When attachToParent is
   * true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityLoginOutUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_out_uid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOutUidBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_cha;
      ImageView ivBackCha = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCha == null) {
        break missingId;
      }

      id = R.id.rl_headview;
      RelativeLayout rlHeadview = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadview == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview_err_img;
      ImageView webviewErrImg = ViewBindings.findChildViewById(rootView, id);
      if (webviewErrImg == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root class fails here with
      // ClassCastException, after all eight lookups have succeeded.
      return new ActivityLoginOutUidBinding((RelativeLayout) rootView, btLogin, etCode, ivBack,
          ivBackCha, rlHeadview, tvPhone, tvTitle, webviewErrImg);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
