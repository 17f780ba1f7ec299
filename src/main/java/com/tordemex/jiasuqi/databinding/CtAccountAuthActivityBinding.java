/*
 * Wraps the account-auth layout in a typed handle. inflate turns the layout resource into a view
 * tree, and bind finds thirteen children by id and passes them with the root to the private
 * constructor. Those children are five images, five text views, a checkbox, a LinearLayout used as
 * the login control and a RelativeLayout title bar. The lookups are strictly ordered, and the
 * first missing id ends binding with a NullPointerException that carries its resource name. After
 * that the public fields are fixed, so callers work directly with the stored views.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class CtAccountAuthActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ctAccountAppLogo;

  @NonNull
  public final TextView ctAccountBrandView;

  @NonNull
  public final TextView ctAccountDesensphone;

  /**
   * This control is typed as a LinearLayout, not a Button, so code using it sees only LinearLayout
   * and View methods.
   */
  @NonNull
  public final LinearLayout ctAccountLoginBtn;

  @NonNull
  public final ImageView ctAccountLoginLoading;

  @NonNull
  public final TextView ctAccountLoginText;

  @NonNull
  public final ImageView ctAccountNavGoback;

  @NonNull
  public final TextView ctAccountOtherLoginWay;

  /**
   * The privacy checkbox is held as a CheckBox, so its checked state can be read or set directly
   * through this field.
   */
  @NonNull
  public final CheckBox ctAuthPrivacyCheckbox;

  @NonNull
  public final TextView ctAuthPrivacyText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * This is private and only bind calls it, after every argument has been checked for null.
   */
  private CtAccountAuthActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ctAccountAppLogo, @NonNull TextView ctAccountBrandView,
      @NonNull TextView ctAccountDesensphone, @NonNull LinearLayout ctAccountLoginBtn,
      @NonNull ImageView ctAccountLoginLoading, @NonNull TextView ctAccountLoginText,
      @NonNull ImageView ctAccountNavGoback, @NonNull TextView ctAccountOtherLoginWay,
      @NonNull CheckBox ctAuthPrivacyCheckbox, @NonNull TextView ctAuthPrivacyText,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull RelativeLayout titleBarLayout) {
    this.rootView = rootView;
    this.ctAccountAppLogo = ctAccountAppLogo;
    this.ctAccountBrandView = ctAccountBrandView;
    this.ctAccountDesensphone = ctAccountDesensphone;
    this.ctAccountLoginBtn = ctAccountLoginBtn;
    this.ctAccountLoginLoading = ctAccountLoginLoading;
    this.ctAccountLoginText = ctAccountLoginText;
    this.ctAccountNavGoback = ctAccountNavGoback;
    this.ctAccountOtherLoginWay = ctAccountOtherLoginWay;
    this.ctAuthPrivacyCheckbox = ctAuthPrivacyCheckbox;
    this.ctAuthPrivacyText = ctAuthPrivacyText;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtAccountAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no container layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtAccountAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and false keeps the view detached.
    // Attaching is done by hand just below, so a null parent with attachToParent true is not
    // allowed.
    View root = inflater.inflate(R.layout.ct_account_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtAccountAuthActivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // id always holds the id of the view being sought, so a break leaves it pointing at the first
    // absent child. For example, if both ct_account_app_logo and iv_close are missing, the error
    // names ct_account_app_logo.
    missingId: {
      id = R.id.ct_account_app_logo;
      ImageView ctAccountAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountAppLogo == null) {
        break missingId;
      }

      id = R.id.ct_account_brand_view;
      TextView ctAccountBrandView = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountBrandView == null) {
        break missingId;
      }

      id = R.id.ct_account_desensphone;
      TextView ctAccountDesensphone = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDesensphone == null) {
        break missingId;
      }

      id = R.id.ct_account_login_btn;
      LinearLayout ctAccountLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginBtn == null) {
        break missingId;
      }

      id = R.id.ct_account_login_loading;
      ImageView ctAccountLoginLoading = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginLoading == null) {
        break missingId;
      }

      id = R.id.ct_account_login_text;
      TextView ctAccountLoginText = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginText == null) {
        break missingId;
      }

      id = R.id.ct_account_nav_goback;
      ImageView ctAccountNavGoback = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountNavGoback == null) {
        break missingId;
      }

      id = R.id.ct_account_other_login_way;
      TextView ctAccountOtherLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountOtherLoginWay == null) {
        break missingId;
      }

      id = R.id.ct_auth_privacy_checkbox;
      CheckBox ctAuthPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ctAuthPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.ct_auth_privacy_text;
      TextView ctAuthPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (ctAuthPrivacyText == null) {
        break missingId;
      }

      // iv_back and iv_close are looked up after all the ct_ ids, so a missing title-bar icon is
      // reported only when every earlier child is present.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed. A root of
      // another type gives ClassCastException, not the missing-view message.
      return new CtAccountAuthActivityBinding((LinearLayout) rootView, ctAccountAppLogo,
          ctAccountBrandView, ctAccountDesensphone, ctAccountLoginBtn, ctAccountLoginLoading,
          ctAccountLoginText, ctAccountNavGoback, ctAccountOtherLoginWay, ctAuthPrivacyCheckbox,
          ctAuthPrivacyText, ivBack, ivClose, titleBarLayout);
    }
    // This line is reached only by a break, and it turns the held int id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
