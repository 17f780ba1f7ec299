/*
 * Wraps the permission-explanation layout in a typed handle that holds only the root LinearLayout
 * and one rationale text view. inflate builds the tree from the layout resource, and bind finds
 * the text by id. If the text is absent, bind throws a NullPointerException naming that id, and a
 * root of another type fails the cast.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class CustomPermissionExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionRationaleText;

  /**
   * This is private and called only from bind once the text view has been found.
   */
  private CustomPermissionExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionRationaleText) {
    this.rootView = rootView;
    this.permissionRationaleText = permissionRationaleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and false keeps the view detached.
    // Attaching is done next, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_permission_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPermissionExplanationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.permission_rationale_text;
      TextView permissionRationaleText = ViewBindings.findChildViewById(rootView, id);
      if (permissionRationaleText == null) {
        break missingId;
      }

      // The root cast happens only after the text view is found, so a wrong root type gives
      // ClassCastException rather than the missing-view error.
      return new CustomPermissionExplanationBinding((LinearLayout) rootView,
          permissionRationaleText);
    }
    // With only one lookup, id here is always permission_rationale_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
