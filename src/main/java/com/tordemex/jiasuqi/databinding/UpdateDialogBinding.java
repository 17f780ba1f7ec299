/*
 * Inflates update_dialog and exposes its update button, close and icon images, and the title and
 * description text views as typed fields on a ConstraintLayout root. Either inflate overload
 * passes the new root to bind, which resolves the five IDs in a fixed order. bind constructs the
 * binding only when every view is found and otherwise throws a NullPointerException naming the
 * first missing resource. Because bind casts the root, the layout's top element must remain a
 * ConstraintLayout.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class UpdateDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed as ConstraintLayout, so the cast in bind fails if the layout root
     * changes type.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivUpdateIcon;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after all five views have been found non-null.
     */
    private UpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
                                @NonNull ImageView ivClose, @NonNull ImageView ivUpdateIcon,
                                @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.ivClose = ivClose;
        this.ivUpdateIcon = ivUpdateIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller places the root view itself, for example as
        // dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens below so inflate returns
        // the dialog root rather than the parent.
        View root = inflater.inflate(R.layout.update_dialog, parent, false);
        // With the flag set, addView is called on parent, so a parent must be supplied in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        // Holds the ID being searched; after a break it identifies the view that was not found.
        int id;
        // Labeled block: any failed lookup jumps past the constructor call straight to the
        // exception below.
        missingId:
        {
            // Checked first, so a missing btn_update is the one reported even when later views are
            // also absent.
            id = R.id.btn_update;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_update_icon;
            ImageView ivUpdateIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateIcon == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views, so every constructor argument is
            // non-null.
            return new UpdateDialogBinding((ConstraintLayout) rootView, btnUpdate, ivClose,
                    ivUpdateIcon, tvDescription, tvTitle);
        }
        // getResourceName converts the numeric ID into its full resource name so the exception
        // text says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
