/*
 * Inflates fragment_mode_change and exposes nine child views as typed fields: two RelativeLayout
 * rows, each with an ImageView and a TextView, plus a title and cancel and confirm buttons. Both
 * inflate overloads hand the new root to bind, which resolves the nine IDs in a fixed order and
 * constructs the binding only if every lookup succeeds. When one is missing, bind reports its
 * resource name in a NullPointerException. The root must be a LinearLayout, since bind casts it
 * without checking.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class FragmentModeChangeBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed as LinearLayout, so the layout's top element must stay a
     * LinearLayout for the cast in bind to succeed.
     */
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivModeSmart;

    @NonNull
    public final ImageView ivModeStandard;

    @NonNull
    public final RelativeLayout rlModeSmart;

    /**
     * The field name follows the rl_mode_stand ID that bind searches for, so the field and the
     * layout ID have to be renamed together.
     */
    @NonNull
    public final RelativeLayout rlModeStand;

    @NonNull
    public final TextView tvModeSmart;

    @NonNull
    public final TextView tvModeStandard;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to obtain an instance is through bind or the inflate overloads that
     * call it.
     */
    private FragmentModeChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
                                      @NonNull Button btnConfirm, @NonNull ImageView ivModeSmart,
                                      @NonNull ImageView ivModeStandard,
                                      @NonNull RelativeLayout rlModeSmart,
                                      @NonNull RelativeLayout rlModeStand,
                                      @NonNull TextView tvModeSmart,
                                      @NonNull TextView tvModeStandard, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivModeSmart = ivModeSmart;
        this.ivModeStandard = ivModeStandard;
        this.rlModeSmart = rlModeSmart;
        this.rlModeStand = rlModeStand;
        this.tvModeSmart = tvModeSmart;
        this.tvModeStandard = tvModeStandard;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentModeChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller decides where the root view is
        // placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModeChangeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately so the value
        // passed to bind is always the layout root, not the parent.
        View root = inflater.inflate(R.layout.fragment_mode_change, parent, false);
        // addView is called on parent whenever the flag is true, so callers must supply a parent
        // in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentModeChangeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still holds the ID that was not
        // found.
        int id;
        // Labeled block: each null result breaks straight to the exception below, and the
        // constructor call at the end is reached only on full success.
        missingId:
        {
            // Lookups run top to bottom; with btn_confirm and tv_title both missing, the message
            // names btn_confirm because it is checked earlier.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_mode_smart;
            ImageView ivModeSmart = ViewBindings.findChildViewById(rootView, id);
            if (ivModeSmart == null) {
                break missingId;
            }

            id = R.id.iv_mode_standard;
            ImageView ivModeStandard = ViewBindings.findChildViewById(rootView, id);
            if (ivModeStandard == null) {
                break missingId;
            }

            id = R.id.rl_mode_smart;
            RelativeLayout rlModeSmart = ViewBindings.findChildViewById(rootView, id);
            if (rlModeSmart == null) {
                break missingId;
            }

            id = R.id.rl_mode_stand;
            RelativeLayout rlModeStand = ViewBindings.findChildViewById(rootView, id);
            if (rlModeStand == null) {
                break missingId;
            }

            id = R.id.tv_mode_smart;
            TextView tvModeSmart = ViewBindings.findChildViewById(rootView, id);
            if (tvModeSmart == null) {
                break missingId;
            }

            id = R.id.tv_mode_standard;
            TextView tvModeStandard = ViewBindings.findChildViewById(rootView, id);
            if (tvModeStandard == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All nine views were found, so every constructor argument is non-null.
            return new FragmentModeChangeBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    ivModeSmart, ivModeStandard, rlModeSmart, rlModeStand, tvModeSmart,
                    tvModeStandard, tvTitle);
        }
        // Translates the numeric ID into its package:type/name resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
