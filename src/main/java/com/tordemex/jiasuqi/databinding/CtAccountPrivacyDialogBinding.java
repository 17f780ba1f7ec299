/*
 * Wraps the privacy-dialog layout in a typed handle. inflate builds the view tree, and bind finds
 * the cancel and confirm buttons and the privacy text by id. The dialog layout field is not looked
 * up, because it is the root LinearLayout itself. If one of the three lookups fails, bind throws
 * with the missing id's resource name.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class CtAccountPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ctAccountDialogCancel;

  @NonNull
  public final Button ctAccountDialogConfirm;

  /**
   * This field refers to the same object as rootView and getRoot(), not to a separate child.
   */
  @NonNull
  public final LinearLayout ctAccountDialogLayout;

  @NonNull
  public final TextView ctAccountDialogPrivacy;

  private CtAccountPrivacyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button ctAccountDialogCancel, @NonNull Button ctAccountDialogConfirm,
      @NonNull LinearLayout ctAccountDialogLayout, @NonNull TextView ctAccountDialogPrivacy) {
    this.rootView = rootView;
    this.ctAccountDialogCancel = ctAccountDialogCancel;
    this.ctAccountDialogConfirm = ctAccountDialogConfirm;
    this.ctAccountDialogLayout = ctAccountDialogLayout;
    this.ctAccountDialogPrivacy = ctAccountDialogPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtAccountPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtAccountPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and false keeps the view detached.
    // Attaching is done next, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ct_account_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtAccountPrivacyDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.ct_account_dialog_cancel;
      Button ctAccountDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDialogCancel == null) {
        break missingId;
      }

      id = R.id.ct_account_dialog_confirm;
      Button ctAccountDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDialogConfirm == null) {
        break missingId;
      }

      // No lookup or null check happens here, because the layout is the root view itself. This
      // cast runs after both buttons are found and throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout ctAccountDialogLayout = (LinearLayout) rootView;

      id = R.id.ct_account_dialog_privacy;
      TextView ctAccountDialogPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDialogPrivacy == null) {
        break missingId;
      }

      return new CtAccountPrivacyDialogBinding((LinearLayout) rootView, ctAccountDialogCancel,
          ctAccountDialogConfirm, ctAccountDialogLayout, ctAccountDialogPrivacy);
    }
    // Reached only through a break, with id naming the first of cancel, confirm or privacy that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
